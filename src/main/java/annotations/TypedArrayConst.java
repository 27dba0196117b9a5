package annotations;

import java.util.List;

import descriptors.ModuleDecl;
import kinds.TypeKind;

// An array constant labelled with the array type it was read for.
public class TypedArrayConst extends constants.ArrayConst {
    private final TypeKind type;

    public TypedArrayConst(TypeKind type, List items) {
        super(items);
        this.type = type;
    }

    @Override
    public TypeKind getType(ModuleDecl module) {
        return type;
    }
}
