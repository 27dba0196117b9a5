package plugin;

import android.view.View;

// View settings for text input.
public final class ViewSupport {
    private ViewSupport() {
    }

    // Needs API 33: turns automatic handwriting off.
    public static void prepare(View view) {
        view.setAutoHandwritingEnabled(false);
    }
}
