package errors

/**
 * Why a request failed before it was sent. Network: no credentials or client were at hand (the
 * saved-location delete, feedback and account-deletion requests return it that way).
 */
sealed interface FailureReason {
    data object Network : FailureReason
}
