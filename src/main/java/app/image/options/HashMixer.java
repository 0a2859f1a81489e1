package app.image.options;

/**
 * Shared helpers of the generated value classes: each mix step adds a field's hash to the running
 * hash and multiplies by the factor (31), and the text helpers build toString and message text
 * from fixed labels and values.
 */
public final class HashMixer {

    private HashMixer() {
    }

    // ---- Hashing -------------------------------------------------------------------------------

    /** (hash + hash of value) * factor. */
    public static int mix(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    /** (hash + hash of value) * factor. */
    public static int mix(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** (hash of value + hash) * factor. */
    public static int mix(float value, int hash, int factor) {
        return (Float.hashCode(value) + hash) * factor;
    }

    /** (hash of value + hash) * factor. */
    public static int mixFloat(float value, int hash, int factor) {
        return (Float.hashCode(value) + hash) * factor;
    }

    /** (hash + hash of value) * factor. */
    public static int mixLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** (hash + hash of value) * factor. */
    public static int combineLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    // ---- Text ----------------------------------------------------------------------------------

    /** first + value + last. */
    public static String concat(String first, Object value, String last) {
        return first + value + last;
    }

    /** first + value + middle + value2. */
    public static String concat(String first, int value, String middle, int value2) {
        return first + value + middle + value2;
    }

    /** A builder holding prefix, value and suffix, for the caller to go on appending. */
    public static StringBuilder format(int value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /** A builder holding prefix, value and suffix, for the caller to go on appending. */
    public static StringBuilder joinInt(int value, String prefix, String suffix) {
        return format(value, prefix, suffix);
    }

    /** A builder holding first and then separator. */
    public static StringBuilder startWith(String first, String separator) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(separator);
        return builder;
    }

    /** Appends the four parts to builder in order. */
    public static void appendFour(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    /** Appends the four parts to builder in order. */
    public static void appendFields(StringBuilder builder, String a, String b, String c, String d) {
        appendFour(builder, a, b, c, d);
    }

    // ---- Codes ---------------------------------------------------------------------------------

    /**
     * Name of a connection stage: 1 while connecting, 2 while discovering services, 3 once
     * connected and ready; any other value gives "null".
     */
    public static String stageName(int stage) {
        switch (stage) {
            case 1:
                return "CONNECTING";
            case 2:
                return "DISCOVERING_SERVICES";
            case 3:
                return "CONNECTED";
            default:
                return "null";
        }
    }

    /**
     * The error code (1 OK, 2 UNKNOWN ... 14 PROTOCOL_VERSION_TOO_NEW, 15 PER_USER) of a return
     * code read from the device: 0 to 13 in order, 256 for PER_USER; any other value is UNKNOWN.
     */
    public static int errorCodeOf(int rc) {
        if (rc >= 0 && rc <= 13) {
            return rc + 1;
        }
        if (rc == 256) {
            return 15;
        }
        return 2;
    }
}
