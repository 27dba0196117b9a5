package constants;

// A constant of the builtin Byte type.
public class ByteConst extends ConstValue {
    public ByteConst(byte value) {
        super(value, new names.ClassIdentity("Byte"));
    }
}
