/*
 * Empty common supertype for validation outcomes such as ValidationError.
 */
package app.screens.auth;

public interface ValidationResult {
}
