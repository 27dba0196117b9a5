// Stand-in for Firebase Cloud Messaging's executors (com.google.firebase.messaging).
package com.google.firebase.messaging;

import java.util.concurrent.Executor;

public final class c {
    // Runs each task at once on the calling thread.
    public static final Executor o = Runnable::run;

    private c() {
    }
}
