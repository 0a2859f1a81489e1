package account.ui;

/**
 * Outcome of checking the change-password fields; ValidationError is the failing case. It
 * declares no members.
 */
public interface ValidationResult {
}
