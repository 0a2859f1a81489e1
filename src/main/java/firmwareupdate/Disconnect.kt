package firmwareupdate

/** The tracker disconnected before the update finished. */
data object Disconnect : FailureReason
