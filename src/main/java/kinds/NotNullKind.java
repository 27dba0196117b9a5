package kinds;

// A type made definitely not null: the original's constructor and arguments, never nullable.
public class NotNullKind extends SimpleKind implements markers.CapturedMark {
    public SimpleKind original;

    public NotNullKind(SimpleKind original) {
        super(original.constructor, original.arguments, false);
        this.original = original;
    }
}
