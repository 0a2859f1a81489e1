package mg;

/**
 * Argument checks for the collection builders the component code uses.
 */
public final class h_2 {
    private h_2() {
    }

    /**
     * Checks that a size is not negative and returns it; name is the argument's name in the
     * message, such as "expectedSize".
     */
    public static int d(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
