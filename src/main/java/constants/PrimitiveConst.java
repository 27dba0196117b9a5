package constants;

import names.ClassIdentity;

// A Float, Double or Boolean constant, typed by its boxed type.
public class PrimitiveConst extends ConstValue {
    public PrimitiveConst(Object value) {
        super(value, new ClassIdentity(value.getClass().getSimpleName()));
    }
}
