package app.inject;

/**
 * Source of one untyped value, read with get(); callers cast the result.
 */
public interface ValueProvider {
    Object get();
}
