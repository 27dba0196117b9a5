package typecheck;

import kinds.TypeKind;
import typesystem.TypeOperationsDefaults;

// Subtyping by constructors; type arguments are not compared.
public final class TypeChecks {
    private TypeChecks() {
    }

    /**
     * A nullable sub fits only a nullable sup; NOTHING fits everything and everything fits ANY;
     * otherwise sup's constructor must be reachable from sub's through supertypes.
     */
    public static boolean isSubtype(TypeKind sub, TypeKind sup) {
        if (sub.isMarkedNullable() && !sup.isMarkedNullable()) {
            return false;
        }
        if (TypeOperationsDefaults.isBottomConstructor(sub.getConstructor())
                || TypeOperationsDefaults.isAnyType(sup.getConstructor())) {
            return true;
        }
        return TypeOperationsDefaults.enhancedForWarnings(null, sub).contains(sup.getConstructor());
    }
}
