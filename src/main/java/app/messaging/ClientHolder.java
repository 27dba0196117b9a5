package app.messaging;

// Holds the client that new request tasks run against.
public class ClientHolder {
    public final Object client;

    public ClientHolder(Object client) {
        this.client = client;
    }
}
