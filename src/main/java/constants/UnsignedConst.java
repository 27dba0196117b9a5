package constants;

import names.ClassIdentity;

// An unsigned constant; the boxed type picks UByte, UShort, UInt or ULong.
public class UnsignedConst extends ConstValue {
    public UnsignedConst(Number value) {
        super(value, new ClassIdentity(value instanceof Byte ? "UByte"
                : value instanceof Short ? "UShort"
                : value instanceof Integer ? "UInt" : "ULong"));
    }
}
