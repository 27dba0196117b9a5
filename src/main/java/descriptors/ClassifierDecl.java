package descriptors;

// A declaration that a type constructor can stand for: a class or a type parameter.
public interface ClassifierDecl {
}
