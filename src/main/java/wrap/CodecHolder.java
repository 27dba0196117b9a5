package wrap;

// Wraps the object that leads to a codec.
public class CodecHolder {
    public final Object inner;

    public CodecHolder(Object inner) {
        this.inner = inner;
    }
}
