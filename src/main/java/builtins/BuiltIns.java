package builtins;

import descriptors.DeclLookup;
import descriptors.ModuleDecl;
import kinds.ProjectionKind;
import kinds.SimpleKind;
import kinds.TypeKind;

// The builtin types of a module.
public class BuiltIns {
    private final ModuleDecl module;

    public BuiltIns(ModuleDecl module) {
        this.module = module;
    }

    // An array type's element type is its first argument's.
    public TypeKind getArrayElementType(TypeKind array) {
        return ((ProjectionKind) array.getArguments().get(0)).type;
    }

    public SimpleKind getDefaultElementType() {
        return DeclLookup.findClass(module, BuiltinNames.ANY, null).getDefaultType();
    }
}
