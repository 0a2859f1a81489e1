/*
 * Builds a pointer-input block whose behaviour is chosen by mode. Mode 0 reports the position of
 * one press and swallows its release. Any other mode loops until the enclosing scope is cancelled,
 * passing the negated result of checkPointerEvent for each event seen in the Initial pass.
 */
package app.storage.coroutines

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

import pointer.checkPointerEvent

class PostDelayedSuspendLambda(
    private val mode: Int,
    private val handler: (Any) -> Unit,
) {
    val block: suspend AwaitPointerEventScope.() -> Unit = {
        when (mode) {
            0 -> {
                // Reports the position of the first press, then consumes the matching release.
                val down = awaitFirstDown()
                down.consume()
                handler(down.position)
                // A cancelled gesture yields null, so nothing is consumed.
                waitForUpOrCancellation(PointerEventPass.Main)?.consume()
            }
            else -> {
                while (true) {
                    val event = awaitPointerEvent(PointerEventPass.Initial)
                    handler(!checkPointerEvent(event))
                }
            }
        }
    }
}
