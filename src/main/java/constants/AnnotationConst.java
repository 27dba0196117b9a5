package constants;

import descriptors.ModuleDecl;
import kinds.TypeKind;

// A nested annotation, typed as the annotation it holds.
public class AnnotationConst extends ConstValue {
    public AnnotationConst(Object annotation) {
        super(annotation, null);
    }

    @Override
    public TypeKind getType(ModuleDecl module) {
        return ((annotated.AnnotationInfo) value).type;
    }
}
