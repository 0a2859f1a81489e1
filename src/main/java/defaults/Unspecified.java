package defaults;

/**
 * Stands for a value that was not given, where null would be a valid value of its own.
 */
public final class Unspecified {
    public static final Unspecified INSTANCE = new Unspecified();

    private Unspecified() {
    }

    @Override
    public String toString() {
        return "Unspecified";
    }
}
