package protoutil;

// A flag in a proto value's flags; IS_UNSIGNED is bit 0.
public final class ProtoFlags {
    public static final ProtoFlags IS_UNSIGNED = new ProtoFlags();

    private ProtoFlags() {
    }

    public boolean get(int flags) {
        return (flags & 1) != 0;
    }
}
