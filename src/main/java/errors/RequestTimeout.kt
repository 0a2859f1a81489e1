package errors

/** Failure of a request: the server did not answer in time. */
data object RequestTimeout
