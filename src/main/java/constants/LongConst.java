package constants;

// A constant of the builtin Long type.
public class LongConst extends ConstValue {
    public LongConst(long value) {
        super(value, new names.ClassIdentity("Long"));
    }
}
