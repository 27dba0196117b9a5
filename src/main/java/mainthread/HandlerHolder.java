package mainthread;

import android.os.Handler;
import android.os.Looper;

// Holds the main-thread handler, made on first use under lock.
public class HandlerHolder {
    public volatile Handler mainHandler;
    public final Object lock = new Object();

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
