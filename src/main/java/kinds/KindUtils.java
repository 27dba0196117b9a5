package kinds;

// Small rules on unwrapped types.
public final class KindUtils {
    private KindUtils() {
    }

    public static boolean isError(UnwrappedKind type) {
        return typesystem.TypeOperationsDefaults.isError(type.getConstructor());
    }

    // A flexible type's upper bound, else the type itself.
    public static UnwrappedKind upperBound(UnwrappedKind type) {
        return type instanceof FlexibleKind ? ((FlexibleKind) type).upper : type;
    }

    // Equal bounds need no flexible type.
    public static UnwrappedKind flexible(SimpleKind lower, SimpleKind upper) {
        return lower.equals(upper) ? lower : new FlexibleKind(lower, upper);
    }
}
