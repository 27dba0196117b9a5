package channel;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

// Codecs that write messages as plain text.
public final class StandardCodecs {
    public static final MessageEncoder METHOD_CODEC =
            message -> ByteBuffer.wrap(String.valueOf(message).getBytes(StandardCharsets.UTF_8));

    private StandardCodecs() {
    }
}
