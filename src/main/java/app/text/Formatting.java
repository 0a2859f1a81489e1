package app.text;

/** Finishes toString texts that are built in a StringBuilder. */
public final class Formatting {
    private Formatting() {
    }

    /** Appends the last value and the closing character, e.g. "Vertical(offset=" + 4 + ')'. */
    public static String format(StringBuilder builder, int value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /**
     * The text of a value with two int fields, e.g. ("MovementDistance(steps=", 2, ", meters=",
     * ")", 5) gives "MovementDistance(steps=2, meters=5)".
     */
    public static String format(String prefix, int first, String separator, String suffix, int second) {
        return prefix + first + separator + second + suffix;
    }
}
