package errors

/**
 * Why a restart-push request failed. [Unauthorized]: no signed-in session (no auth token or no
 * device id), so the request is not sent at all.
 */
sealed interface RequestRestartPushError {
    data object Unauthorized : RequestRestartPushError
}
