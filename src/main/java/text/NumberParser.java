package text;

import java.nio.charset.StandardCharsets;
import kotlin.text.StringsKt;

/** Number parsing and byte-to-text helpers. */
public final class NumberParser {
    private NumberParser() {
    }

    /** The decimal int in {@code text}, or null when it is not one or does not fit an int. */
    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /** The text whose UTF-8 encoding is {@code bytes}. */
    public static String bytesToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
