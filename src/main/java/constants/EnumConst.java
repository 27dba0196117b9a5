package constants;

import names.ClassIdentity;
import names.SimpleName;

// An enum entry, typed as its enum class.
public class EnumConst extends ConstValue {
    public EnumConst(ClassIdentity enumClass, SimpleName entry) {
        super(entry, enumClass);
    }
}
