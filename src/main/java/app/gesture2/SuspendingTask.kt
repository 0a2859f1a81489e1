/*
 * Runs a suspending job chosen by an integer kind against an untyped receiver. Kind 1 treats the
 * receiver as a ReviewPromptConfig, fetches and activates its flags, and returns an
 * ApiResultSuccess or ApiResultFailure instead of throwing.
 */
package app.gesture2

import api.ApiResultFailure
import api.ApiResultSuccess
import app.logging.Logger2
import app.reviewprompt.ReviewPromptConfig
import errors.ErrorInfo
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.tasks.await

class SuspendingTask(
    val kind: Int,
    val receiver: Any?,
    var timeoutMillis: Long
) {
    suspend fun invokeSuspend(): Any? {
        // Any kind other than 1 throws IllegalArgumentException naming that kind.
        when (kind) {
            1 -> {
                // Level 3 is checked once, so both success logs depend on the level when the call
                // began.
                val isLoggable = Logger2.isLoggable(3)
                // This cast sits outside the try, so a receiver of another type throws instead of
                // returning a failure.
                val reviewPromptConfig = receiver as ReviewPromptConfig
                val remoteConfig = reviewPromptConfig.flags
                try {
                    val timeout = 12.toDuration(DurationUnit.HOURS)
                    // Twelve hours is passed to fetch as 43200 seconds.
                    val fetchTask = remoteConfig.fetch(timeout.toLong(DurationUnit.SECONDS))
                    fetchTask.await()

                    // Activation runs after the fetched and the active configs load. Its Boolean result
                    // tells newly activated config apart from config that was already active.
                    val activateTask = remoteConfig.activate()
                    if (activateTask.await() as Boolean) {
                        if (isLoggable) {
                            Logger2.logWithCaller(3, "Config successfully fetched and activated: ${reviewPromptConfig.getReviewFlags()}", null)
                        }
                    } else if (isLoggable) {
                        Logger2.logWithCaller(3, "Config successfully fetched and was already activated previously: ${reviewPromptConfig.getReviewFlags()}", null)
                    }
                    return ApiResultSuccess(Unit)
                } catch (e: Exception) {
                    if (Logger2.isLoggable(6)) {
                        Logger2.logWithCaller(6, "Unable to get new remote config.", e)
                    }
                    // Exceptions from fetch, activate or their awaits become a failure that keeps
                    // only the message, which may be null.
                    return ApiResultFailure(ErrorInfo(e.message))
                }
            }
            // The other kinds are in SuspendingTaskUnbuiltKinds.kt: no file constructs them.
            else -> throw IllegalArgumentException("SuspendingTask kind $kind")
        }
    }
}
