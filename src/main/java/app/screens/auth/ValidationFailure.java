/*
 * Marker subtype of ValidationResult with no members of its own.
 */
package app.screens.auth;

public interface ValidationFailure extends ValidationResult {
}
