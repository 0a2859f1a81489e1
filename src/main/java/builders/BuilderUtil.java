package builders;

/** Finishes the toString text of value classes. */
public final class BuilderUtil {
    private BuilderUtil() {
    }

    /** Appends {@code value} and then the closing {@code suffix} to builder and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, String value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
