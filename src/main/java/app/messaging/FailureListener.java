package app.messaging;

// Told when a request fails; the caller supplies it.
public interface FailureListener {
    void onFailure(Request request, Throwable cause);
}
