package kinds;

// How a type argument may vary.
public enum VarianceKind {
    INVARIANT,
    IN,
    OUT
}
