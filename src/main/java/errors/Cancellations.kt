package errors

import java.util.concurrent.CancellationException

/**
 * Helpers for cancellation exceptions that wrap the real failure.
 */
object Cancellations {
    /**
     * Follows the causes of a cancellation to the first exception that is not a cancellation;
     * returns e itself when there is none or the chain loops.
     */
    @JvmStatic
    fun unwrap(e: Throwable): Throwable {
        var exception: Throwable? = e
        while (exception is CancellationException) {
            if (exception == exception.cause) {
                return e
            }
            exception = exception.cause
        }
        return exception ?: e
    }
}
