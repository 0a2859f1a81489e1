package executor;

/** Holds the shared executor that runs tasks on the main thread, made on first use. */
public final class MainThreadExecutor {
    /** The shared main-thread executor. */
    public static volatile HandlerScheduledExecutor instance;

    private MainThreadExecutor() {
    }
}
