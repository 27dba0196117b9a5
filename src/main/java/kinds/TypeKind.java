package kinds;

import java.util.List;

// A type: a constructor applied to projection arguments, possibly nullable.
public abstract class TypeKind implements markers.TypeMark, literals.LiteralTypeMark {
    public abstract ConstructorKind getConstructor();

    public abstract List getArguments();

    public abstract boolean isMarkedNullable();
}
