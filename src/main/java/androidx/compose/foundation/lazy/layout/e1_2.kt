package androidx.compose.foundation.lazy.layout

import android.content.Context
import android.view.View
import androidx.compose.runtime.h3_2
import e2.y1_2
import app.async2.q2_2

// Undoes the registration selected by a, using b as the owner and c as the registered object.
class e1_2(
    val a: Int,
    val b: Any?,
    val c: Any?,
) : androidx.compose.runtime.i0_2 {

    override fun b() {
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
            9 -> {
                val state = b as androidx.compose.runtime.a1_2
                val value = state.value as c2.m_2?
                if (value != null) {
                    val interaction = c2.l(value)
                    val source = c as c2.k?
                    if (source != null) {
                        source.b(interaction)
                    }
                    state.value = null
                }
            }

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
}
