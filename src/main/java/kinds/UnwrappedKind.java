package kinds;

// A type as it is, with no wrapper left to unwrap.
public abstract class UnwrappedKind extends TypeKind {
}
