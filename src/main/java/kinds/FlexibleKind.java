package kinds;

import java.util.List;

// A type known only to lie between two bounds; it answers with its lower bound.
public class FlexibleKind extends UnwrappedKind {
    public SimpleKind lower;
    public SimpleKind upper;

    public FlexibleKind(SimpleKind lower, SimpleKind upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public ConstructorKind getConstructor() {
        return lower.getConstructor();
    }

    @Override
    public List getArguments() {
        return lower.getArguments();
    }

    @Override
    public boolean isMarkedNullable() {
        return lower.isMarkedNullable();
    }
}
