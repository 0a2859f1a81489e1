package app.util;

import android.util.Base64;

/**
 * Base64 text for bytes kept in stored JSON reports (tokens, attribute and TLV blobs).
 */
public final class Base64Util {

    private Base64Util() {
    }

    /** [bytes] as one line of Base64 text, with no line breaks, so it sits in a JSON string. */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** The bytes of Base64 [text]; line breaks in the text are ignored. */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
