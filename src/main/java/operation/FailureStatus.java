package operation;

// The operation failed with cause.
public class FailureStatus extends state.StateValue {
    public final Throwable cause;

    public FailureStatus(Throwable cause) {
        this.cause = cause;
    }
}
