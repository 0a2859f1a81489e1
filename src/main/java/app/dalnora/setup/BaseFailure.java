/*
 * Empty marker interface with no members; Failure extends it.
 */
package app.dalnora.setup;

public interface BaseFailure {
}
