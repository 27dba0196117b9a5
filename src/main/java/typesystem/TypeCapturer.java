package typesystem;

// A type that captures its arguments.
public interface TypeCapturer {
}
