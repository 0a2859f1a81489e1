package app.format;

/** Builds the toString text of two-field value classes. */
public final class Formatting {
    private Formatting() {
    }

    /**
     * Returns the text of two int fields, e.g. ("Item(id=", 2, ", res=", ")", 5) gives
     * "Item(id=2, res=5)": the suffix closes the text after the second value.
     */
    public static String format(String prefix, int first, String separator, String suffix, int second) {
        return prefix + first + separator + second + suffix;
    }
}
