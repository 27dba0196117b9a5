package typesystem;

// A type that is checked only at run time.
public interface DynamicTypeInfo {
}
