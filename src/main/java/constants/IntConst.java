package constants;

// A constant of the builtin Int type.
public class IntConst extends ConstValue {
    public IntConst(int value) {
        super(value, new names.ClassIdentity("Int"));
    }
}
