package markers;

// Marker for a type that is not flexible.
public interface SimpleTypeMark extends TypeMark {
}
