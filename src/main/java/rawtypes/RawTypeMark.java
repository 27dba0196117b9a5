package rawtypes;

// Marker for a raw (unparameterised) type.
public interface RawTypeMark extends markers.TypeMark {
}
