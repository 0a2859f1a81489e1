/*
 * Formats bytes as text. A single byte becomes unsigned 0x hex or eight binary digits. An array
 * becomes a bracketed, comma-separated list of two-digit hex pairs. A status code becomes its
 * STATUS_ name, or the hex form when the code is unknown. Each byte is masked with 255 first, so
 * negative bytes print as their unsigned value.
 */
package app.util.bytes;

public abstract class StatusFormatter {

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String formatHex(byte value) {
        StringBuilder builder = new StringBuilder();
        builder.append("0x");
        // The mask keeps sign extension out, so (byte) -1 gives 0xff rather than 0xffffffff; no
        // leading zero is added, so 5 gives 0x5.
        builder.append(Integer.toHexString(value & 255));
        return builder.toString();
    }

    /** The eight bits of value, most significant first: (byte) 5 gives "00000101". */
    public static String toBits(byte value) {
        String bits = Integer.toBinaryString(value & 255);
        // Binary of 5 is "101", three digits, so substring(3) supplies the five missing zeros.
        return "00000000".substring(bits.length()) + bits;
    }

    public static String formatBytes(byte[] bytes) {
        String result;
        if(bytes == null) {
            result = "null";
        } else {
            int length = bytes.length;
            if(length == 0) {
                result = "[]";
            } else {
                // n bytes take exactly 4n characters: two digits each, ", " between them and two
                // brackets, so [0a, ff, 01] is 12 characters.
                StringBuilder builder = new StringBuilder(bytes.length * 4);
                builder.append('[');
                byte first = bytes[0];
                char[] digits = HEX_DIGITS;
                // Masking before the shift keeps the index in 0 to 15; (byte) -1 gives 255 >>> 4 =
                // 15, while an unmasked -1 >>> 4 would be far out of range.
                builder.append(digits[(first & 255) >>> 4]);
                // & 15 already keeps only the low four bits, so no extra mask is needed.
                builder.append(digits[first & 15]);

                // The first byte is written before the loop so that separators go only between
                // elements.
                for(int i = 1; i < bytes.length; ++i) {
                    builder.append(", ");
                    byte current = bytes[i];
                    builder.append(digits[(current & 255) >>> 4]);
                    builder.append(digits[current & 15]);
                }

                builder.append(']');
                result = builder.toString();
            }
        }

        return result;
    }

    /**
     * Comparisons use the signed byte, so codes 0xe0 to 0xe7 appear here as -32 to -25.
     */
    public static String statusName(byte status) {
        String name;
        if(status == 1) {
            name = "STATUS_CONNECTED";
        } else if(status == 2) {
            name = "STATUS_CONNECTED_RESET";
        } else if(status == 3) {
            name = "STATUS_AUTH_RECONNECT_PASSKEY_SUCCESS";
        } else if(status == 4) {
            name = "STATUS_AUTH_PASSKEY_SUCCESS";
        } else if(status == 5) {
            name = "STATUS_AUTH_PAIR_WAITING";
        } else if(status == 6) {
            name = "STATUS_AUTH_PAIR_SUCCESS";
        } else if(status == 7) {
            name = "STATUS_AUTH_UNPAIR_WAITING_FOR_SHAKE";
        } else if(status == 8) {
            name = "STATUS_AUTH_UNPAIR_SUCCESS";
        } else if(status == 9) {
            name = "STATUS_CONFIG_DROP";
        } else if(status == -32) {
            name = "STATUS_AUTH_RECONNECT_PASSKEY_FAILED";
        } else if(status == -31) {
            name = "STATUS_AUTH_PASSKEY_FAILED";
        } else if(status == -30) {
            name = "STATUS_AUTH_PASSKEY_FAILED_LOCKED";
        } else if(status == -29) {
            name = "STATUS_AUTH_PAIR_FAILED";
        } else if(status == -28) {
            name = "STATUS_AUTH_UNPAIR_FAILED";
        } else if(status == -27) {
            name = "STATUS_AUTH_UNPAIR_TIMEOUT";
        } else if(status == -26) {
            name = "STATUS_AUTH_TIMEOUT";
        } else if(status == -25) {
            name = "STATUS_CUSTOM_SOUND_FAILED";
        } else if(status == 16) {
            name = "STATUS_SOUND_END";
        } else if(status == 17) {
            name = "STATUS_SOUND_CONTINUOUS_START";
        } else if(status == 18) {
            name = "STATUS_CUSTOM_SOUND_OK";
        } else {
            // Example: an unlisted status 10 gives 0xa.
            name = formatHex(status);
        }

        return name;
    }
}
