// Kinds of SuspendingTask that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/gesture2/SuspendingTask.kt: kinds 0, 2-7 and the `else` branch (their branches of `when (kind)`
// in SuspendingTask.invokeSuspend). Only app.reviewprompt.ReviewPromptConfig constructs app.gesture2.SuspendingTask, with kind 1.

package app.gesture2

// Imports these lines use in SuspendingTask.kt (those still used there stay there too):
import android.location.Location
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import app.animation.AnimatableValue
import app.geometry.PackedFloats
import app.coroutine7.FlowHolder
import app.location.CachedLocationFetch
import app.location.LocationProvider
import app.mainscreen.MainScreenViewModel
import app.pairing.PairingLaunchTask
import app.sync5.SyncWorker
import app.ui.AuthCallback
import config.ConfigLambda
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import text.classification.AnimationSpecs

object SuspendingTaskUnbuiltKinds {
    suspend fun SuspendingTask.invokeSuspendUnbuilt(): Any? {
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
