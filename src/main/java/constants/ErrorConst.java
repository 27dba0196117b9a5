package constants;

import java.util.Collections;

import descriptors.ModuleDecl;
import kinds.TypeKind;

// Stands for an argument that could not be read; its message says why.
public class ErrorConst extends ConstValue {
    public ErrorConst(String message) {
        super(message, null);
    }

    @Override
    public TypeKind getType(ModuleDecl module) {
        names.ClassIdentity identity = new names.ClassIdentity((String) value);
        return new decls.ClassDecl(identity, errors.ErrorTypes.ERROR_CLASS, Collections.emptyList(), Collections.emptyList())
                .getDefaultType();
    }
}
