package decls;

// A declaration that takes value parameters.
public interface CallableDecl {
    Iterable getValueParameters();
}
