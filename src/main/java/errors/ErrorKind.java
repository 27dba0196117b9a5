package errors;

// Why an error type was made.
public enum ErrorKind {
    INTERSECTION_OF_ERROR_TYPES
}
