package app.text;

/**
 * Finishes toString text whose last field is an int: appends the value and the closing
 * character to the builder that holds the leading fields.
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /** Appends value and then close to builder and returns the whole text. */
    public static String appendAndClose(StringBuilder builder, int value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
