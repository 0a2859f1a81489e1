/*
 * Confirmation state for failures; GeneralFailure is one implementation.
 */
package app.model6;

public interface FailureState extends ConfirmationState {
}
