package constants;

// A constant of the builtin Short type.
public class ShortConst extends ConstValue {
    public ShortConst(short value) {
        super(value, new names.ClassIdentity("Short"));
    }
}
