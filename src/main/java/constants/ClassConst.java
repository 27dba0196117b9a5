package constants;

import names.ClassIdentity;

// A class reference with its array dimensions; typed as the class-reference builtin.
public class ClassConst extends ConstValue {
    public final int arrayDimensions;

    public ClassConst(ClassIdentity classId, int arrayDimensions) {
        super(classId, builtins.BuiltinNames.EXEMPT_CLASS);
        this.arrayDimensions = arrayDimensions;
    }
}
