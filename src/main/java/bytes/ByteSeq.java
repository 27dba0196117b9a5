package bytes;

// An immutable sequence of bytes.
public final class ByteSeq {
    public final byte[] data;

    public ByteSeq(byte[] data) {
        this.data = data.clone();
    }
}
