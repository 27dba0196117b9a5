// Stand-in for AndroidX's internal reporting helpers (androidx.fragment): each reports through
// android.util.Log and returns, and the caller then returns its fallback.
package androidx.fragment.app;

import android.util.Log;

public final class t0_2 {
    private static final String TAG = "t0_2";

    private t0_2() {
    }

    public static void a() {
        Log.w(TAG, "unexpected entry");
    }

    public static void l(Throwable error) {
        Log.e(TAG, "failed", error);
    }

    public static void q(String message) {
        Log.w(TAG, message);
    }

    public static void s(String message) {
        Log.w(TAG, message);
    }

    public static void x(String message, Object value) {
        Log.w(TAG, message + value);
    }
}
