package app.lazy;

/** Thrown when an operation is not implemented. */
public final class NotImplementedError extends Error {

    /**
     * Extends Error, so catch (Exception) does not intercept it.
     */
    public NotImplementedError() {
        super("An operation is not implemented.");
    }

    public NotImplementedError(String s) {
        super(s);
    }
}
