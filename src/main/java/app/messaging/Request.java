package app.messaging;

// A request handed to a RequestFactory or reported to a FailureListener.
public class Request {
}
