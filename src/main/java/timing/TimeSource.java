package timing;

// Tells the time; the caller supplies it.
public interface TimeSource {
}
