package app.text;

/**
 * Builds short texts in a builder sized by the caller.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** Appends value and then suffix to builder and returns the whole text, e.g. "3 mi". */
    public static String appendWithSuffix(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Appends first, second and third to builder in that order and returns the whole text. */
    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
