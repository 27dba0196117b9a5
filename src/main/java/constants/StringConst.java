package constants;

// A constant of the builtin String type.
public class StringConst extends ConstValue {
    public StringConst(String value) {
        super(value, new names.ClassIdentity("String"));
    }
}
