package app.dalnora.connect

/**
 * Outcome of setting up a connection to a newly found tracker: SuccessConnection or
 * FailedConnection, each carrying the tracker's config.
 */
sealed class SetupResult
