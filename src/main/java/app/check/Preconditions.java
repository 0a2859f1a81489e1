/*
 * Static helpers that always throw: one throws IllegalArgumentException and two throw
 * IllegalStateException, each with the given message.
 */
package app.check;

public abstract class Preconditions {

    public static final void failIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void failIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Declared to return Void so a call can stand where a value is expected, but it never returns
     * normally.
     */
    public static final Void failIllegalStateValue(String message) {
        throw new IllegalStateException(message);
    }

}
