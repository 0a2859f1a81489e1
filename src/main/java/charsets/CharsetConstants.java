package charsets;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset that protocol text is encoded with. */
public final class CharsetConstants {

    /** UTF-8; ASCII text such as header lines encodes to the same bytes. */
    public static final Charset charset = StandardCharsets.UTF_8;

    private CharsetConstants() {
    }
}
