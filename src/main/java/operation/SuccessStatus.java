package operation;

// The operation succeeded.
public class SuccessStatus extends state.StateValue {
}
