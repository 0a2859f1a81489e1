package callbacks

import functional.ValueCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import outcome.Failure
import outcome.Outcome
import outcome.Success

/**
 * Hands the value it receives to a waiting coroutine as an [Outcome]: kind 1 (the success callback
 * of CrashReportManager.writeSecret) resumes with [Success], kind 2 (its failure callback) with
 * [Failure]. Both get the BLE config the write reported.
 */
class ContinuationConsumer(
    @JvmField val continuation: Continuation<Any?>,
    @JvmField val kind: Int
) : ValueCallback {

    override fun accept(value: Any?) {
        when (kind) {
            1 -> continuation.resume(Success(value))
            else -> continuation.resume(Failure(value))
        }
    }
}
