package literals;

// Marker for the type of an integer literal.
public interface IntegerLiteralMark extends markers.CapturedMark {
}
