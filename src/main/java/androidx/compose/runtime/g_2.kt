/*
 * Supplies frame-timed suspension as a coroutine context element registered under the key h_2.Z.
 * Each constructor fixes X, Y and Z for good. Kind 2 waits on a Choreographer and shares a
 * FrameState, kind 1 wraps another g_2 behind a latch, and kind 0 registers entries with a j1_2
 * registry for a w1_2 target. Each kind attaches a cancellation handler to its suspended
 * continuation.
 */
package androidx.compose.runtime

import android.view.Choreographer
import androidx.compose.foundation.lazy.layout.m1_2
import androidx.lifecycle.j1_2
import callbacks.CallbackAction
import frame.FrameCallbackEntry
import frame.FrameState
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

class g_2 : CoroutineContext.Element {
    val X: Int
    val Y: Any
    val Z: Any

    constructor(choreographer: Choreographer, frameState: FrameState) {
        X = 2
        Y = choreographer
        Z = frameState
    }

    constructor(clock: g_2) {
        X = 1
        Y = clock
        Z = m1_2()
    }

    constructor(target: w1_2) {
        X = 0
        Y = target
        Z = j1_2(17)
    }

    override val key: CoroutineContext.Key<*>
        get() = h_2.Z

    // Suspends until the next frame and runs block; X selects where the frame comes from.
    @Suppress("UNCHECKED_CAST")
    suspend fun a(block: (Long) -> Any?): Any? {
        when (X) {
            0 -> {
                // The continuation and block go into an e_2 entry registered for the target, and
                // on cancellation the returned handle is cancelled through f_2 kind 0.
                return suspendCancellableCoroutine<Any?> { continuation ->
                    val registry = Z as j1_2
                    val entry = e_2()
                    entry.a = continuation
                    entry.b = block
                    val handle = registry.q(entry, Y as w1_2)
                    continuation.invokeOnCancellation(f_2(handle, 0) as (Throwable?) -> Unit)
                }
            }
            1 -> {
                // Waits for the latch to open, then defers to the wrapped clock.
                val latch = Z as m1_2
                // Fast path: if the latch is already open, no suspension happens at all.
                val open = synchronized(latch.c) {
                    latch.b
                }
                if (!open) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        // The flag is checked again under the lock, in case the latch opened meanwhile.
                        val added = synchronized(latch.c) {
                            // Waiters are parked in the latch's list d, and only while it is still
                            // shut.
                            if (!latch.b) (latch.d as ArrayList<Any?>).add(continuation) else false
                        }
                        if (added) {
                            // A cancelled waiter is handed to u0_2 together with the latch.
                            continuation.invokeOnCancellation(u0_2(0, latch, continuation))
                        } else {
                            continuation.resume(Unit)
                        }
                    }
                }
                // Once the latch is open, the wait goes on to the wrapped clock, so a kind-1 clock
                // adds a gate in front of that clock's own frame source.
                return (Y as g_2).a(block)
            }
            else -> {
                val frameState = Z as FrameState
                return suspendCancellableCoroutine<Any?> { continuation ->
                    val callback = FrameCallbackEntry(continuation, this, block)
                    // Identity check: callbacks are batched only when this clock's Choreographer
                    // is the one the frame state drives.
                    if (frameState.choreographer == Y as Choreographer) {
                        // Same Choreographer as the frame state: queue the callback with it.
                        synchronized(frameState.lock) {
                            frameState.pendingCallbacks.add(callback)
                            // frameScheduled makes many pending callbacks share a single posted
                            // frame callback. For example, three waiters before the frame cause
                            // only one postFrameCallback.
                            if (!frameState.frameScheduled) {
                                frameState.frameScheduled = true
                                frameState.choreographer.postFrameCallback(frameState.frameCallback)
                            }
                        }
                        continuation.invokeOnCancellation(CallbackAction(11, frameState, callback))
                    } else {
                        (Y as Choreographer).postFrameCallback(callback)
                        // With a different Choreographer the callback is posted on its own, and
                        // cancellation goes through CallbackAction kind 12 instead of 11.
                        continuation.invokeOnCancellation(CallbackAction(12, this, callback))
                    }
                }
            }
        }
    }
}
