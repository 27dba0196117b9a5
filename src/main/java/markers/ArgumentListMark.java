package markers;

// Marker for the type model's argument list values.
public interface ArgumentListMark {
}
