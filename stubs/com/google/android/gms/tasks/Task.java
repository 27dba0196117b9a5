// Stand-in for Google Play services' Task (com.google.android.gms.tasks): a result that is or will
// be there, over a CompletableFuture.
package com.google.android.gms.tasks;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class Task {
    private final CompletableFuture future;

    public Task(Object result) {
        this(CompletableFuture.completedFuture(result));
    }

    private Task(CompletableFuture future) {
        this.future = future;
    }

    // Waits for the result.
    public Object getResult() {
        return future.join();
    }

    // A new task completed, on executor, with the continuation's result for this task.
    public Task continueWith(Executor executor, Continuation continuation) {
        return new Task(future.thenApplyAsync(result -> continuation.then(this), executor));
    }
}
