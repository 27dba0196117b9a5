package persistence;

import android.content.Context;

// Storage on the app's context, timed by a time source.
public class ContextStore {
    public final Context context;
    public final timing.TimeSource timeSource;

    public ContextStore(Context context, timing.TimeSource timeSource) {
        this.context = context;
        this.timeSource = timeSource;
    }
}
