/*
 * Stores a type's constructor, arguments and nullability in final fields and returns them from the
 * TypeKind getters.
 */
package kinds;

import java.util.List;
import java.util.Objects;

// A plain type; equal to another when constructor, arguments and nullability are all equal.
public class SimpleKind extends UnwrappedKind implements markers.SimpleTypeMark, markers.ArgumentListMark {
    public final ConstructorKind constructor;
    public final List arguments;
    public final boolean nullable;

    public SimpleKind(ConstructorKind constructor, List arguments, boolean nullable) {
        this.constructor = constructor;
        this.arguments = arguments;
        this.nullable = nullable;
    }

    @Override
    public ConstructorKind getConstructor() {
        return constructor;
    }

    @Override
    public List getArguments() {
        return arguments;
    }

    @Override
    public boolean isMarkedNullable() {
        return nullable;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SimpleKind)) {
            return false;
        }
        SimpleKind kind = (SimpleKind) other;
        // Constructors must be the same object, as each ClassDecl makes its one constructor;
        // arguments compare with List.equals, element by element.
        return constructor == kind.constructor && nullable == kind.nullable && arguments.equals(kind.arguments);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields, so equal types hash alike; ConstructorKind keeps Object's
        // identity hash, matching the == test.
        return Objects.hash(constructor, arguments, nullable);
    }
}
