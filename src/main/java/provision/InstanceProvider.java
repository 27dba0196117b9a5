package provision;

// Provides an instance.
public interface InstanceProvider {
    Object get();
}
