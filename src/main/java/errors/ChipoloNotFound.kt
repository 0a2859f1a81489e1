package errors

/** Failure of a tracker request: the server does not know the tracker (any more). */
data object ChipoloNotFound
