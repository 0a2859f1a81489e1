package format;

/** Small string builders used by toString and message texts. */
public final class Formatting {
    private Formatting() {
    }

    /** Returns prefix followed by the text of value ("null" for null). */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** Appends value and then close to builder and returns the built text. */
    public static String appendAndBuild(StringBuilder builder, int value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
