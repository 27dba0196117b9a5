/*
 * Exposes CompletableFuture completion as set and setException; each returns false if the future
 * was already completed.
 */
package futures;

import java.util.concurrent.CompletableFuture;

// A future that its owner completes.
public class ResultFuture extends CompletableFuture {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable cause) {
        return completeExceptionally(cause);
    }
}
