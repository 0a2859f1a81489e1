package errors

/**
 * Helpers for throwables raised while another one is being handled.
 */
object ErrorUtils {
    /**
     * Records [other] as suppressed by [cause], so that it is not lost when [cause] is the one
     * rethrown. A throwable is never added to itself.
     */
    @JvmStatic
    fun attachSuppressed(cause: Throwable, other: Throwable) {
        if (cause !== other) {
            cause.addSuppressed(other)
        }
    }
}
