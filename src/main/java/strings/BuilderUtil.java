package strings;

/** Builds short messages around a number. */
public final class BuilderUtil {

    private BuilderUtil() {
    }

    /** {@code prefix}, then {@code value}, then {@code suffix}: concat(5, "Progress(progress=", ")") is "Progress(progress=5)". */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Appends {@code prefix} and then {@code value} to {@code builder} and returns its text. */
    public static String buildMessage(int value, String prefix, StringBuilder builder) {
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }
}
