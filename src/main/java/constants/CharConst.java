package constants;

// A constant of the builtin Char type.
public class CharConst extends ConstValue {
    public CharConst(Character value) {
        super(value, new names.ClassIdentity("Char"));
    }
}
