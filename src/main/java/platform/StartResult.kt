package platform

/**
 * Outcome of one attempt to start the tracking platform: started, failed for now but worth
 * retrying later, or failed for good.
 */
enum class StartResult {
    Success,
    FailureCanRetry,
    Failure,
}
