package errors

/** Failure of a tracker request: the tracker's protocol is not supported by this app. */
data object UnsupportedProtocol
