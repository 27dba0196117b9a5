package app.messaging;

// Makes the object that carries out a request.
public interface RequestFactory {
    Object newInstance(Request request);
}
