package markers;

// Marker for the type model's captured values.
public interface CapturedMark {
}
