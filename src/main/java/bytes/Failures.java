package bytes;

import android.util.Log;

// Reports a state the code should never reach; the caller then returns null.
public final class Failures {
    private Failures() {
    }

    public static void unreachable() {
        Log.e("Failures", "reached a branch that should be unreachable");
    }
}
