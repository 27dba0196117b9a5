package kinds;

import java.util.List;

/**
 * The constructor of a type: its classifier, supertypes (TypeKind) and type parameters
 * (ParameterDecl). A class's constructor is made once by its ClassDecl, so constructors compare by
 * identity; an intersection's has no classifier and the member types as supertypes.
 */
public class ConstructorKind implements markers.ConstructorMark {
    public final descriptors.ClassifierDecl classifier;
    public final List supertypes;
    public final List parameters;

    public ConstructorKind(descriptors.ClassifierDecl classifier, List supertypes, List parameters) {
        this.classifier = classifier;
        this.supertypes = supertypes;
        this.parameters = parameters;
    }

    public descriptors.ClassifierDecl getClassifier() {
        return classifier;
    }
}
