package app.id;

/**
 * Text of a distance in whole metres, as distance values print themselves in logs and toString.
 */
public final class IdFormatter {
    private IdFormatter() {
    }

    public static String format(long meters) {
        return "Distance(value=" + meters + ")";
    }
}
