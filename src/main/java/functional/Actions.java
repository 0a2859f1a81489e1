package functional;

/** Shared handlers for subscribers. */
public final class Actions {
    /** The one handler that ignores whatever it is told. */
    public static final EmptyAction EMPTY = new EmptyAction();

    private Actions() {
    }
}
