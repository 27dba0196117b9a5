package constants;

import descriptors.DeclLookup;
import descriptors.ModuleDecl;
import kinds.TypeKind;
import names.ClassIdentity;

// A constant annotation argument; its type is the default type of the builtin class it names.
public abstract class ConstValue {
    public final Object value;
    private final ClassIdentity typeName;

    protected ConstValue(Object value, ClassIdentity typeName) {
        this.value = value;
        this.typeName = typeName;
    }

    public TypeKind getType(ModuleDecl module) {
        return DeclLookup.findClass(module, typeName, null).getDefaultType();
    }
}
