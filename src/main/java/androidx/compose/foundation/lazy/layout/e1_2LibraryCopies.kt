// Copies of library internals that no code of the program calls, moved out of e1_2; left out of the build.
// Moved unchanged from androidx/compose/foundation/lazy/layout/e1_2.kt (session 5, W1): the `when (a)` branches of b()
// other than kind 9 (Compose's DisposableEffect results of navigation, lifecycle, content observers, component callbacks
// ...). They are constructed only in LibraryCopies/UnbuiltKinds files (kinds 10, 14, 17 in
// app/async2/LambdaDispatcherLibraryCopies.kt; others in app/coroutines/*LibraryCopies/UnbuiltKinds.kt and
// app/guide/actions/LambdaDispatcherLibraryCopies.kt) or, kind 6, by app/flow2/NotificationActionLambda.kt kind 1, whose
// constructor is private and never called. Kind 9 (cancel a press interaction) stays in e1_2 (app.guide.actions.LambdaDispatcher).
package androidx.compose.foundation.lazy.layout

import android.content.Context
import android.view.View
import androidx.compose.runtime.h3_2
import e2.y1_2
import app.async2.q2_2

private fun e1_2LibraryCopies(a: Int, b: Any?, c: Any?) {
        when (a) {
            0 -> (b as f1_2).Z.j(c)
            1 -> {
                val navController = b as f8.q_2
                val callback = c as bs.d_2
                navController.b.p.remove(callback)
            }

            2 -> (b as f.b_2).b(c as e.f_2)
            3 -> (b as f.b_2).b(c as e.i_2)
            4 -> {
                val holder = b as y1_2
                val view = c as View
                // The counter is shared by every user of the view; cleanup runs only when the last
                // one releases it, so going from 2 to 1 does nothing.
                if (--holder.u == 0) {
                    r6.e0_2.l(view, null)
                    r6.l0_2.o(view, null)
                    view.removeOnAttachStateChangeListener(holder.v)
                }
            }

            5 -> {
                val navController = b as f8.q_2
                val listener = c as fq.a_2
                navController.b.p.remove(listener)
            }

            6 -> (b as f8.k).o0.j.f(c as g8.k)
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val holders = (b as h3_2).value as List<f8.k>
                // Every holder in the list is passed to c's b().c().
                for (holder in holders) {
                    (c as g8.i_2).b().c(holder)
                }
            }

            8 -> (b as l2.p_2).a.unregisterContentObserver(c as l2.q_2)
            10 -> (b as q2_2).c.remove(c as dn.c_2)
            11 -> (b as androidx.lifecycle.j0).i(c as i0.o1_2)
            // Unregisters from applicationContext, so the callbacks must have been registered
            // there.
            12 -> (b as Context).applicationContext.unregisterComponentCallbacks(c as t4.j0)
            13 -> (b as Context).applicationContext.unregisterComponentCallbacks(c as t4.k0_2)
            14 -> (b as u1.d0_2).a.k(c as u1.b0_2)
            15 -> (b as u1.k1_2).j.remove(c as u1.k1_2)
            16 -> {
                val registry = b as u1.k1_2
                val value = (c as u1.e1_2).b.value as u1.d1_2?
                if (value != null) {
                    registry.i.remove(value.X)
                }
            }

            17 -> (b as u1.k1_2).i.remove(c as u1.h1_2)
            else -> (b as androidx.lifecycle.a0_2).l().f(c as d.d_2)
        }
}
