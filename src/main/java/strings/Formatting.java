package strings;

/** Finishes toString texts that are built in a StringBuilder. */
public final class Formatting {

    private Formatting() {
    }

    /** Appends the last flag and the closing character, e.g. "...isConsumed=" + false + ')'. */
    public static String appendFlag(StringBuilder builder, boolean value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
