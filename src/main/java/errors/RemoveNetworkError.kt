package errors

/** Failure of removing a tracker: the request failed on the network. */
data object RemoveNetworkError
