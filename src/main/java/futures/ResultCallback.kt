package futures

import com.google.common.util.concurrent.FutureCallback

/**
 * Receives the outcome of a future: onSuccess with its value or onFailure with its error.
 */
interface ResultCallback : FutureCallback<Any?> {
    override fun onSuccess(result: Any?)

    override fun onFailure(t: Throwable)
}
