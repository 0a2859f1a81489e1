package checks;

/**
 * Precondition checks: each throws when its condition does not hold, with the given message where
 * there is one.
 */
public final class Checks {
    private Checks() {
    }

    /** Throws IllegalArgumentException when {@code condition} is false. */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws IllegalArgumentException with {@code message} when {@code condition} is false. */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Throws IllegalStateException with {@code message} when {@code condition} is false. */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** Returns {@code value}; throws NullPointerException with {@code message} when it is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
