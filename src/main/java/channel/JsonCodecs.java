package channel;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

// Codecs that write messages as JSON text.
public final class JsonCodecs {
    // Writes the message as JSON text in UTF-8; a plain string becomes a quoted JSON string.
    public static final MessageEncoder METHOD_CODEC = message -> {
        Object json = JSONObject.wrap(message);
        String text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    };

    private JsonCodecs() {
    }
}
