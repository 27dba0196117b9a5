package decls;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kinds.ConstructorKind;
import kinds.SimpleKind;
import names.ClassIdentity;

// A class: its identity, kind (5 for an annotation class), supertypes and constructors.
public class ClassDecl implements descriptors.ClassifierDecl {
    public final ClassIdentity identity;
    public final int kind;
    public final Collection constructors;
    // Made once, so that every type of this class shares it.
    private final ConstructorKind typeConstructor;

    public ClassDecl(ClassIdentity identity, int kind, List supertypes, Collection constructors) {
        this.identity = identity;
        this.kind = kind;
        this.constructors = constructors;
        typeConstructor = new ConstructorKind(this, supertypes, Collections.emptyList());
    }

    public Collection getConstructors() {
        return constructors;
    }

    public SimpleKind getDefaultType() {
        return new SimpleKind(typeConstructor, Collections.emptyList(), false);
    }
}
