package app.dalnora.connect

/**
 * Outcome of connecting to a tracker: SuccessState, FailedState or FailedLockedState, each
 * carrying the tracker's config.
 */
sealed class ConnectionResult
