package checks;

/**
 * State checks that fail with a formatted message.
 */
public final class Conditions {
    private Conditions() {
    }

    /**
     * Throws IllegalStateException with messageFormat filled in with args when condition is false.
     */
    public static void checkCondition(boolean condition, String messageFormat, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(messageFormat, args));
        }
    }
}
