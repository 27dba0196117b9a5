package operation;

// Reports an operation's status; INITIAL is neither success nor failure.
public interface StatusSource {
    state.StateValue INITIAL = new state.StateValue();
}
