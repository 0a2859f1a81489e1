// Copies of library internals that no code of the program calls, moved out of TaskRunnable.kt; left out of the build.
package app.async2

import android.os.Trace
import com.google.android.gms.internal.measurement.x3_2

class TaskRunnable private constructor(
    val kind: Int,
    val first: Any,
    val second: Any,
    val label: String?,
    val third: Any,
    val fourth: Any
) : Runnable {
    constructor(styles: d5.q0, units: p5.m_2, label: String?, density: p5.c_2, font: h5.h_2) :
        this(0, styles, units, label, density, font)

    /**
     * This constructor stores scope first and block second, unlike the order of its parameters.
     */
    constructor(scope: s9.z_2, label: String?, block: dn.a_2, state: androidx.lifecycle.n0_2<Any?>, observer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>) :
        this(1, scope, block, label, state, observer)

    override fun run() {
        when (kind) {
            0 -> {
                val styles = first as d5.q0
                val units = second as p5.m_2
                val text = label
                val density = third as p5.c_2
                val font = fourth as h5.h_2
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    // The measurement runs inside its own mutable snapshot, which is applied afterwards.
                    val current = q3.k.j()
                    val snapshot = (current as? q3.b_2)?.C(null, null)
                        ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
                    try {
                        val previous = snapshot.j()
                        try {
                            val composedStyle = d5.h0_2.j(styles, units)
                            val emptyRanges = pm.r_2.X
                            l5.c_2(text, composedStyle, emptyRanges, emptyRanges, font, density).m()
                        } finally {
                            // The previous snapshot is restored even when measurement throws.
                            q3.f_2.q(previous)
                        }
                    } catch (error: Throwable) {
                        // On failure the snapshot is disposed without being applied.
                        snapshot.c()
                        throw error
                    }
                    // Applied before being disposed. Reversing the order would discard the
                    // changes.
                    snapshot.w().e()
                    snapshot.c()
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                val block = second as dn.a_2
                val state = third as androidx.lifecycle.n0_2<Any?>
                val observer = fourth as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                val tracingEnabled = x3_2.y()
                try {
                    if (tracingEnabled) {
                        Trace.beginSection(x3_2.N(label))
                    }
                    try {
                        block.b()
                        val success = s9.z_2.b
                        // State records success before the observer hears of it. On error, both
                        // receive the error instead.
                        state.k(success)
                        observer.set(success)
                    } catch (error: Throwable) {
                        state.k(s9.c0_2(error))
                        observer.setException(error)
                    }
                } finally {
                    // Begin and end use the same flag, so trace sections stay paired.
                    if (tracingEnabled) {
                        Trace.endSection()
                    }
                }
            }
        }
    }
}
