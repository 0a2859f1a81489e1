package app.coroutine.context;

/**
 * Caches available CPU cores for dispatcher tuning.
 */
public abstract class ProcessorCount {
    /**
     * Read once when the class loads; later changes to the core count are not seen.
     */
    public static final int CORES = Runtime.getRuntime().availableProcessors();
}
