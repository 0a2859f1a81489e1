package app.strings;

/**
 * Small helpers for the toString implementations that build "Name(field=value)" texts.
 */
public final class BuilderUtil {

    private BuilderUtil() {
    }

    /**
     * prefix, then value, then suffix, as one string.
     */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Appends value and suffix to builder and returns the whole text.
     */
    public static String concat(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Appends the last value and the closing suffix to builder and returns the whole text.
     */
    public static String finish(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
