package app.failure;

/**
 * Why an operation failed.
 */
public interface FailureType {
}
