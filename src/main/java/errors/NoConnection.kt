package errors

/** Failure of a request: the phone has no network connection. */
data object NoConnection
