package plugin;

// Holds a plugin's state.
public interface StateHolder {
}
