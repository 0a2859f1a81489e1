package errors

/** The server failed while looking up the tracker. */
data object ServerLookupError
