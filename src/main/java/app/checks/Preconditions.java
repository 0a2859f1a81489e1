package app.checks;

/**
 * Argument checks that always throw, kept out of line so that callers' checks stay small. Both
 * report a bad argument (app.check.Preconditions holds the state variants).
 */
public final class Preconditions {
    private Preconditions() {
    }

    /** Throws IllegalArgumentException with the message. */
    public static void illegalArgument(String message) {
        app.check.Preconditions.failIllegalArgument(message);
    }

    /** Throws IllegalArgumentException with the message; used for an argument out of its range. */
    public static void fail(String message) {
        app.check.Preconditions.failIllegalArgument(message);
    }
}
