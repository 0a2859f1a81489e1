/*
 * Adds no members, so an implementation is simply also an AuthError.
 */
package viewmodel;

public interface FactoryComponent extends AuthError {
}
