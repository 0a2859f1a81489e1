package app.dalnora.setup;

/**
 * Marker interface with no members beyond BaseFailure; GeneralFailure implements it.
 */
public interface Failure extends BaseFailure {
}
