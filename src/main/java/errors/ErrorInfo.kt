package errors

/** A failure told by its message (the remote-config update's, when fetching or activating fails). */
data class ErrorInfo(val message: String?)
