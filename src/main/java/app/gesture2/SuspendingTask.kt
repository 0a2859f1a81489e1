package app.gesture2

import android.location.Location
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import api.ApiResultFailure
import api.ApiResultSuccess
import app.animation.AnimatableValue
import app.geometry.PackedFloats
import app.coroutine7.FlowHolder
import app.location.CachedLocationFetch
import app.location.LocationProvider
import app.logging.Logger2
import app.mainscreen.MainScreenViewModel
import app.pairing.PairingLaunchTask
import app.reviewprompt.ReviewPromptConfig
import app.sync5.SyncWorker
import app.ui.AuthCallback
import config.ConfigLambda
import errors.ErrorInfo
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import text.classification.AnimationSpecs

/**
 * kind selects the receiver type and action. The receiver is cast to match, so a mismatched
 * receiver throws ClassCastException.
 */
class SuspendingTask(
    val kind: Int,
    val receiver: Any?,
    var timeoutMillis: Long
) {
    suspend fun invokeSuspend(): Any? {
        when (kind) {
            7 -> return ((receiver as CachedLocationFetch).source as CachedLocationFetch).fetch(timeoutMillis)
            6 -> {
                // A null location gives a null result.
                val location = LocationProvider.fetchLocation(receiver as LocationProvider, timeoutMillis) as Location?
                return if (location != null) {
                    com.bumptech.glide.c_2.D(location)
                } else {
                    null
                }
            }
            0 -> {
                // The wait is split into two delays, for example 100 ms becomes 92 then 8. A
                // non-positive delay returns immediately, so below 8 ms the wait is still about 8
                // ms.
                delay(timeoutMillis - 8L)
                delay(8L)
                val continuation = (receiver as ScanScope).continuation
                // The pending continuation is resumed with a timeout exception. If none is
                // pending, nothing is resumed.
                if (continuation != null) {
                    continuation.resumeWith(
                        Result.failure(
                            PointerEventTimeoutCancellationException(timeoutMillis)
                        )
                    )
                }
                return Unit
            }
            1 -> {
                val isLoggable = Logger2.isLoggable(3)
                val reviewPromptConfig = receiver as ReviewPromptConfig
                val remoteConfig = reviewPromptConfig.flags
                try {
                    // 12 hours is passed as 43200 seconds.
                    val timeout = 12.toDuration(DurationUnit.HOURS)
                    val fetchTask = remoteConfig.fetch(timeout.toLong(DurationUnit.SECONDS))
                    fetchTask.await()

                    val metadataTask = remoteConfig.metadataStore.load()
                    val templatesTask = remoteConfig.templatesStore.load()
                    // Activation runs after both stores load. Its Boolean result tells newly
                    // activated config apart from config that was already active.
                    val activateTask = com.bumptech.glide.d_2.N(arrayOf(metadataTask, templatesTask))
                        .continueWith(remoteConfig.executor, ConfigLambda(remoteConfig, metadataTask, templatesTask, 7))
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
                    return ApiResultFailure(ErrorInfo(e.message))
                }
            }
            2 -> {
                delay(timeoutMillis.milliseconds)
                (receiver as MainScreenViewModel).mapStateLiveData.setValue(true)
                return Unit
            }
            3 -> {
                val syncWorker = receiver as SyncWorker
                val syncWork = syncWorker.callback.fetch(timeoutMillis)
                // The follow-up is launched only when work is returned. The result is returned to
                // the caller either way, null or not.
                if (syncWork != null) {
                    syncWorker.repository.launch(
                        block = PairingLaunchTask(syncWorker, syncWork, null, 16)
                    )
                }
                return syncWork
            }
            4 -> {
                val authCallback = receiver as AuthCallback
                authCallback.scheduler.schedule(timeoutMillis)
                return Unit
            }
            5 -> {
                val animatableValue = (receiver as FlowHolder).animatable
                // timeoutMillis is used as packed float bits for the animation target, not as a
                // duration.
                val delayBits = PackedFloats(timeoutMillis)
                AnimatableValue.animate(animatableValue, delayBits, AnimationSpecs.defaultSpec)
                return Unit
            }
            else -> {
                val animatableValue = receiver as AnimatableValue
                val delayBits = PackedFloats(timeoutMillis)
                AnimatableValue.animate(animatableValue, delayBits, AnimationSpecs.defaultSpec)
                return Unit
            }
        }
    }
}
