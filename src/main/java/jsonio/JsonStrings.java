/*
 * Builds a JSON string literal for a Java string in a StringBuilder, then appends its UTF-8 bytes
 * to a DataBuffer in one write.
 */
package jsonio;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

// Writes JSON text.
public final class JsonStrings {
    private JsonStrings() {
    }

    // Writes value as a quoted JSON string in UTF-8, escaping quotes, backslashes and control characters.
    public static void writeQuoted(bytes.DataBuffer buffer, String value) throws IOException {
        StringBuilder text = new StringBuilder("\"");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"': text.append("\\\""); break;
                case '\\': text.append("\\\\"); break;
                case '\n': text.append("\\n"); break;
                case '\t': text.append("\\t"); break;
                case '\r': text.append("\\r"); break;
                case '\b': text.append("\\b"); break;
                case '\f': text.append("\\f"); break;
                default:
                    // Remaining control characters below 0x20 become a six-character escape: code
                    // 0x1b is written as backslash, u, 001b.
                    if (c < 0x20) {
                        text.append(String.format("\\u%04x", (int) c));
                    } else {
                        text.append(c);
                    }
            }
        }
        // The closing quote joins the text before encoding, so one write adds the whole literal;
        // size grows by UTF-8 bytes, not chars.
        buffer.write(text.append('"').toString().getBytes(StandardCharsets.UTF_8));
    }
}
