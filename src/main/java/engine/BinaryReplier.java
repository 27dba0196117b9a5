package engine;

import java.nio.ByteBuffer;

// Sends an encoded reply back to the engine; the engine supplies it.
public interface BinaryReplier {
    void send(ByteBuffer message);
}
