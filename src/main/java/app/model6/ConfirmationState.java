/*
 * Common type for confirmation states; WaitingForConfirmation and FailureState build on it.
 */
package app.model6;

public interface ConfirmationState {
}
