package handlers;

// Handles a channel's calls for its owner; kind picks the variant, target receives the callbacks.
public class CallbackAdapter {
    public final int kind;
    public final Object owner;
    public Object target;

    public CallbackAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
