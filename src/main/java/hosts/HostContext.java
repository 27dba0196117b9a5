package hosts;

// The host that a plugin runs in; the caller supplies it.
public interface HostContext {
}
