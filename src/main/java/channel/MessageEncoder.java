package channel;

import java.nio.ByteBuffer;

// Turns a message into the bytes sent over a channel.
public interface MessageEncoder {
    ByteBuffer encodeMessage(Object message);
}
