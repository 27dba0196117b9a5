package mainthread;

// The one holder of the main thread's handler.
public final class MainExecutorHolder {
    private static final MainExecutorHolder INSTANCE = new MainExecutorHolder();

    public HandlerHolder delegate = new HandlerHolder();

    private MainExecutorHolder() {
    }

    public static MainExecutorHolder getInstance() {
        return INSTANCE;
    }
}
