package typesystem;

import kinds.ConstructorKind;

// Tells whether two constructors stand for the same thing; the caller supplies it.
public interface ConstructorMatcher {
    boolean matches(ConstructorKind first, ConstructorKind second);
}
