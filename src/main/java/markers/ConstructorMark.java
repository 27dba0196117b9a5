package markers;

// Marker for the type model's constructor values.
public interface ConstructorMark {
}
