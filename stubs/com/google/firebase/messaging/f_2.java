// Stand-in for a Firebase Cloud Messaging continuation (com.google.firebase.messaging).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Continuation;

public final class f_2 {
    // Answers whether the task's result is non-null: for a started service, whether it started.
    public static final Continuation m = task -> task.getResult() != null;

    private f_2() {
    }
}
