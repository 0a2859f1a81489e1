/*
 * Resumes a suspended coroutine from a Lottie listener callback: kind 0 delivers the result as its
 * value, and any other kind throws it there as a Throwable.
 */
package app.database

import com.airbnb.lottie.LottieListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationCallback(
    val continuation: CancellableContinuation<Any?>, val kind: Int
) : LottieListener<Any?> {
    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                // The guard drops late callbacks, since resuming a continuation that already has a
                // result would throw.
                if (continuation.isCompleted) return
                continuation.resume(result)
            }

            else -> {
                if (continuation.isCompleted) return
                continuation.resumeWithException(result as Throwable)
            }
        }
    }
}
