package typesystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import kinds.ConstructorKind;
import kinds.SimpleKind;
import kinds.TypeKind;

// Builds the intersection of simple types.
public final class IntersectionMaker {
    public static final IntersectionMaker INSTANCE = new IntersectionMaker();

    /**
     * Drops repeats and every member that is a supertype of another member; one member left is the
     * result, else a type over a new intersection constructor, nullable only if all members are.
     */
    public SimpleKind intersect(List types) {
        ArrayList members = new ArrayList(new LinkedHashSet(types));
        // Removing at once keeps one of two members that are each other's subtype.
        for (int i = members.size() - 1; i >= 0; i--) {
            for (Object other : members) {
                if (other != members.get(i) && typecheck.TypeChecks.isSubtype((TypeKind) other, (TypeKind) members.get(i))) {
                    members.remove(i);
                    break;
                }
            }
        }
        if (members.size() == 1) {
            return (SimpleKind) members.get(0);
        }
        boolean nullable = true;
        for (Object member : members) {
            nullable = nullable && ((SimpleKind) member).isMarkedNullable();
        }
        ConstructorKind constructor = new ConstructorKind(null, members, Collections.emptyList());
        return new SimpleKind(constructor, Collections.emptyList(), nullable);
    }
}
