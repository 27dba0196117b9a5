package listeners;

// Passes listener callbacks on to its owner; kind picks the variant.
public class ListenerAdapter {
    public final int kind;
    public final Object owner;

    public ListenerAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
