package app.coroutine6;

/**
 * Returning the same interface type lets callers walk the chain one frame at a time.
 */
public interface CallerFrameProvider {
    /**
     * Returns the frame of the caller.
     */
    public CallerFrameProvider getCallerFrame();
}
