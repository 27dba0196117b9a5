package bytes;

import java.util.Arrays;

// A growable byte buffer; reading consumes what was written, in order.
public class DataBuffer {
    // Bytes written and not yet read.
    public long size;
    private byte[] data = new byte[0];
    private int start;

    public void write(byte[] bytes) {
        byte[] joined = Arrays.copyOfRange(data, start, start + (int) size + bytes.length);
        System.arraycopy(bytes, 0, joined, (int) size, bytes.length);
        data = joined;
        start = 0;
        size += bytes.length;
    }

    public byte readByte() {
        size--;
        return data[start++];
    }

    public ByteSeq readByteSeq(long count) {
        ByteSeq read = new ByteSeq(Arrays.copyOfRange(data, start, start + (int) count));
        start += (int) count;
        size -= count;
        return read;
    }
}
