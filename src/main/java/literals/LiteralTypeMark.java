package literals;

// Marker for a type that can stand as a literal's projection.
public interface LiteralTypeMark {
}
