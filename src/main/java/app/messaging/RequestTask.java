package app.messaging;

// One request to run against a client.
public class RequestTask {
    public final Object client;
    public final Request request;

    public RequestTask(Object client, Request request) {
        this.client = client;
        this.request = request;
    }
}
