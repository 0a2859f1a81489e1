package firmwareupdate

/** The update failed for a reason other than losing the connection. */
data object GeneralError : FailureReason
