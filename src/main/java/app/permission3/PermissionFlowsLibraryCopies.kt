// Copies of library internals that no code of the program calls, moved out of PermissionFlows.kt; left out of the build.
package app.permission3

import app.coroutines.i3_2
import app.coroutines.n0_2
import app.coroutines.u3_2
import android.content.Context
import androidx.appcompat.widget.d0_2
import net.dalnora.app.R
import java.util.concurrent.CancellationException
import app.compat2.s1_2
import kotlin.jvm.internal.Ref
import app.async2.a2_2
import app.async2.t1_2
import app.gesture2.k0_2
import app.gesture2.l0_2
import app.gesture2.m_2
import app.gesture2.s
import text.classification.u_2

internal object SelectionGestures {

    private val defaultAdjustment = u_2.d

    /**
     * Loops over Main-pass events and returns the first one where s.a holds for every pointer.
     * Earlier events are dropped.
     */
    suspend fun awaitPointersReleased(scope: k0_2): m4.l {
        while (true) {
            val event = scope.c(m_2.Main)
            if (event.a.all { s.a(it) }) {
                return event
            }
        }
    }

    suspend fun awaitLongPressSession(
        scope: k0_2,
        callback: a2_2,
        event: m4.l
    ) {
        try {
            val change = event.a.first()
            // Returns without notifying the callback when n0_2.b yields null.
            val secondChange = n0_2.b(scope, change.a) ?: return
            val position = secondChange.c
            val touchSlop = n0_2.g(scope.f(), change.i)
            // Continues only when the movement from the first change to the new position is below
            // touchSlop. Otherwise it ends with no callback at all.
            if (!(y3.b_2.c(y3.b_2.e(change.c, position)) < touchSlop)) return
            callback.d(position, u_2.f)
            val didDrag = n0_2.e(scope, secondChange.a, t1_2(callback, 1))
            if (didDrag) {
                scope.m0.z0.a.forEach { if (s.c(it)) it.a() }
                callback.a()
            } else {
                callback.onCancel()
            }
        } catch (e: CancellationException) {
            callback.onCancel()
            throw e
        }
    }

    suspend fun awaitDragSession(
        scope: k0_2,
        callback: z2.l,
        callbackRequest: d0_2,
        event: m4.l
    ) {
        val change = event.a[0]
        // Bit 0 of e takes the path with no click-count adjustment. callback.h runs only if k
        // accepted the start position.
        if ((event.e and 1) != 0) {
            if (!callback.k(change.c)) return
            try {
                change.a()
                val didDrag = n0_2.e(scope, change.a, vp.h_2(callback, 18))
                if (didDrag) {
                    scope.m0.z0.a.forEach { if (s.c(it)) it.a() }
                }
            } finally {
                // Runs even when the drag throws or is cancelled.
                callback.h()
            }
            return
        }
        val clickCount = callbackRequest.b
        // 1 click keeps the default adjustment and 2 uses u_2.f. Any other count, including 0,
        // uses u_2.g.
        val adjustment = when (clickCount) {
            1 -> defaultAdjustment
            2 -> u_2.f
            else -> u_2.g
        }
        if (!callback.j(change.c, adjustment, clickCount)) return
        try {
            val didRequestCallback = Ref.BooleanRef()
            // Starts true for any non-default adjustment. Remaining changes are passed to it.a()
            // only if this is still true after a completed drag.
            didRequestCallback.element = !adjustment.equals(defaultAdjustment)
            val didDrag = n0_2.e(scope, change.a, w2.t_2(callback, adjustment, didRequestCallback, 5))
            if (didDrag && didRequestCallback.element) {
                scope.m0.z0.a.forEach { if (s.c(it)) it.a() }
            }
        } finally {
            callback.h()
        }
    }

    suspend fun runPermissionRequest(
        host: m4.w_2,
        mouseCallback: z2.l,
        callback: a2_2
    ) {
        val node = host as l0_2
        val viewConfiguration = s4.k.t(node).I0
        val clickCounter = d0_2(viewConfiguration)
        u3_2.e(
            host,
            c3.k(
                clickCounter,
                mouseCallback,
                callback,
                null
            )
        )
    }

    suspend fun awaitGestureSession(
        scope: k0_2,
        callback: a2_2,
        event: m4.l,
        repeatedPressEnabled: Int
    ) {
        try {
            val change = event.a.first()
            val startId = change.a
            // A value above 2 selects u_2.g; anything else selects u_2.f.
            callback.d(change.c, if (repeatedPressEnabled > 2) u_2.g else u_2.f)
            // Starts out as the unspecified offset (NaN, NaN)
            val overSlop = Ref.LongRef()
            overSlop.element = 9205357640488583168L
            // A null result counts as Timeout. Timeout skips the switch and runs the drag loop the
            // same way Drag does.
            val result = scope.i(scope.f().b(), i3_2(startId, overSlop, null)) ?: z2.j_2.Timeout
            when (result) {
                z2.j_2.Cancel -> {
                    callback.onCancel()
                    return
                }
                z2.j_2.Up -> {
                    callback.a()
                    return
                }
                // Drag hands over whatever offset overSlop holds after scope.i returns.
                z2.j_2.Drag -> callback.e(overSlop.element)
                else -> Unit
            }
            val drained = n0_2.e(scope, startId, t1_2(callback, 2))
            if (drained) {
                scope.m0.z0.a.forEach { if (s.c(it)) it.a() }
                callback.a()
            } else {
                callback.onCancel()
            }
        } catch (e: CancellationException) {
            callback.onCancel()
            throw e
        }
    }
}
