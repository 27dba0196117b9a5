package channel;

// Answers a message.
public interface MessageReply {
    void reply(Object message);
}
