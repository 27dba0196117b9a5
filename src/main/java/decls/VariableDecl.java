package decls;

// A declaration that has a type.
public interface VariableDecl {
    kinds.TypeKind getType();
}
