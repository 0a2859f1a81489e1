package app.lazy;

/** Abstraction for deferred value initialization. */
public interface LazyValue {

    /** Computes and returns the lazily-initialized value. */
    Object getValue();

    /** Returns true if the value has already been computed. */
    boolean isInitialized();
}
