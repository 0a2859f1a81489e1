package app.service;

/**
 * Holds the services built at start-up; the scheduler is set once it is created.
 */
public final class ServiceContainer {
    public WorkScheduler scheduler;

    /** Throws unless the scheduler was created and initialized. */
    public static void checkInitialized(WorkScheduler scheduler) {
        if (scheduler == null) {
            throw new IllegalStateException("Component not created");
        }
        if (!scheduler.isInitialized()) {
            throw new IllegalStateException("Component not initialized: " + scheduler.getClass());
        }
    }
}
