package app.gesture

import androidx.activity.BackEventCompat
import androidx.compose.runtime.s
import app.ui.func.BinaryFunction
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import uimodifier.invokeComposable
import androidx.activity.compose.PredictiveBackHandler as LibraryPredictiveBackHandler

/** Predictive back for the program's Java lambdas. */
object BackGestures {
    /**
     * While [enabled], a back gesture runs [onBack], a suspend block given the flow of back
     * events and its continuation; the gesture completes when the block returns and is cancelled
     * when the flow is cancelled. changed carries the caller's flags and is not needed here.
     */
    @JvmStatic
    fun PredictiveBack(enabled: Boolean, onBack: BinaryFunction<Any?, Any?, Any?>, composer: s, changed: Int) {
        invokeComposable(composer) {
            LibraryPredictiveBackHandler(enabled) { progress: Flow<BackEventCompat> ->
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> onBack.invoke(progress, continuation) }
            }
        }
    }
}
