package markers;

// Marker for the type model's type values.
public interface TypeMark {
}
