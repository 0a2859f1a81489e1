package text;

import java.nio.charset.Charset;

/** Encodes text to bytes. */
public final class StringEncoding {

    private StringEncoding() {
    }

    /** The bytes of {@code text} in {@code charset}; a new array on every call. */
    public static byte[] encode(String text, Charset charset) {
        return text.getBytes(charset);
    }
}
