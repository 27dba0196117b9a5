package plugin;

// Holds a value; kind picks the variant.
public class ValueHolder {
    public final int kind;
    public Object value;

    public ValueHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
