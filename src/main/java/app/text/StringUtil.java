package app.text;

/** String joining that accepts null parts. */
public final class StringUtil {
    private StringUtil() {
    }

    /** [first] followed by [second]; a null part is written as "null". */
    public static String concat(String first, Object second) {
        return String.valueOf(first) + second;
    }
}
