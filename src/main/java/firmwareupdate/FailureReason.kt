package firmwareupdate

/** Why a firmware update did not finish: [GeneralError] or [Disconnect]. */
sealed interface FailureReason
