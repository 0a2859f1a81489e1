package textutil;

/**
 * Finishes the toString text of a value class: the last field value goes after the fields
 * already in the builder, then the closing text.
 */
public final class BuilderUtil {
    private BuilderUtil() {
    }

    /** Appends value and then suffix to builder and returns the whole text. */
    public static String finish(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
