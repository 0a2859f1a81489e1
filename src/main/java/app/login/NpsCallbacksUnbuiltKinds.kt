// Kinds of NpsCallbacks that no file constructs, moved out unchanged so the rest can build; left out of the build.
package app.login

import androidx.compose.foundation.lazy.layout.n0_2
import androidx.lifecycle.a1_2
import com.google.android.gms.internal.measurement.b5_2
import om.z_2
import pn.a0_2
import app.ui.t_2
import app.dalnora.ui2.k0_2
import app.dalnora.ui2.l0_2
import app.focus.x_2
import app.screens.auth.o_2
import app.screens.auth.p_2

/** NpsCallbacks is built only as kind 0 (NpsSurveyContent's onMessageSendClick reference). */
internal object NpsCallbacksUnbuiltKinds {
    fun invoke(kind: Int, receiver: Any?, o: Any?, o2: Any?): Any? {
        return when (kind) {
            1 -> {
                val descriptor = o as ho.g_2
                val index = (o2 as Number).toInt()
                val marker = receiver as lo.l
                // True only when the element at index is not flagged by j and its descriptor
                // reports c(). The same value is stored in marker.b and returned.
                val unmarked = !descriptor.j(index) && descriptor.i(index).c()
                marker.b = unmarked
                unmarked
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as List<Any?>
                val continuation = o2 as sm.c_2<Any?>
                (receiver as qp.f_2).a(list, continuation)
            }
            3 -> {
                val previous = o as x_2
                val current = o2 as x_2
                val node = receiver as t_2
                // Nothing happens while node.u0 is false, or when focus did not actually change.
                if (node.u0) {
                    val focused = (current as x3.y_2).b()
                    if (focused != (previous as x3.y_2).b()) {
                        // On gaining focus, a handle is looked up through s4.k.p and a() is called
                        // on it before it is kept in y0. On losing focus, b() is called on it, so
                        // every a() is paired with one b().
                        if (focused) {
                            var pinned: n0_2? = null
                            val handleRef = kotlin.jvm.internal.x_2()
                            s4.k.p(node, bu.j_2(15, handleRef, node))
                            val handle = handleRef.X as n0_2?
                            if (handle != null) {
                                handle.a()
                                pinned = handle
                            }
                            node.y0 = pinned
                        } else {
                            val handle = node.y0
                            if (handle != null) {
                                handle.b()
                            }
                            node.y0 = null
                        }
                    }
                }
                z_2.a
            }
            4 -> {
                val previous = o as x_2
                val current = o2 as x_2
                val node = receiver as l0_2
                if (node.u0) {
                    val focused = (current as x3.y_2).b()
                    if (focused != (previous as x3.y_2).b()) {
                        // The focus listener is told before any handle or interaction work runs.
                        val onFocusChange = node.y0
                        if (onFocusChange != null) {
                            onFocusChange.h(focused)
                        }
                        if (focused) {
                            // On gaining focus, a coroutine is started in the node's scope for
                            // k0_2.
                            a0_2.z(node.K0(), null, null, k0_2(node, null, 0), 3)
                            val handleRef = kotlin.jvm.internal.x_2()
                            s4.k.p(node, p50.b_2(26, handleRef, node))
                            var handle = handleRef.X as n0_2?
                            if (handle != null) {
                                handle.a()
                            } else {
                                handle = null
                            }
                            node.A0 = handle
                            val layoutNode = node.B0
                            // a1() runs on focus gain only when B0 is set and its T0().u0 holds.
                            // On focus loss it always runs.
                            if (layoutNode != null && layoutNode.T0().u0) {
                                node.a1()
                            }
                        } else {
                            val handle = node.A0
                            if (handle != null) {
                                handle.b()
                            }
                            node.A0 = null
                            node.a1()
                        }
                        s4.k.l(node)
                        val interactionSource = node.x0
                        if (interactionSource != null) {
                            // z0 holds at most one outstanding focus interaction. Any previous one
                            // is ended with e_2 before a new d_2 is emitted and stored.
                            if (focused) {
                                val focus = node.z0
                                if (focus != null) {
                                    node.Z0(interactionSource, c2.e_2(focus))
                                    node.z0 = null
                                }
                                val newFocus = c2.d_2()
                                node.Z0(interactionSource, newFocus)
                                node.z0 = newFocus
                            } else {
                                val focus = node.z0
                                if (focus != null) {
                                    node.Z0(interactionSource, c2.e_2(focus))
                                    node.z0 = null
                                }
                            }
                        }
                    }
                }
                z_2.a
            }
            else -> {
                val email = o as String
                val password = o2 as String
                val viewModel = receiver as o_2
                val validEmail = b5_2.D(email)
                // For example, "abcdefg" (7 characters) is rejected and "abcdefgh" (8) passes.
                val validPassword = password.length >= 8
                // Sign-in starts only when both checks pass. Otherwise the error names each field
                // that failed.
                if (validEmail && validPassword) {
                    a0_2.z(a1_2.j(viewModel), null, null, bq.d_2(viewModel, email, password, null, 22), 3)
                } else {
                    val errorState = viewModel.l0
                    val error = p_2(yu.g_2(!validEmail, !validPassword))
                    errorState.k(null, error)
                }
                z_2.a
            }
        }
    }
}
