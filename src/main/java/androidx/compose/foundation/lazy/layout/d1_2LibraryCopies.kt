// Copies of library internals that no code of the program calls, moved out of d1_2.kt; left out of the build.
package androidx.compose.foundation.lazy.layout

import app.coroutines.v1_2

class d1_2(
    var v0: dn.a_2,
    var w0: y0_2,
    var x0: v1_2,
    var y0: Boolean,
) : s3.r_2(), s4.t1_2 {

    var B0: a1_2? = null
    lateinit var scrollAxisRange: a5.k
    val A0: a1_2 = a1_2(this, 0)

    init {
        W0()
    }

    override fun L0(): Boolean = false

    fun W0() {
        scrollAxisRange = a5.k(b1_2(this, 0), b1_2(this, 1))
        // The reverse action exists only while y0 is true, so W0 must run again after y0 changes.
        B0 = if (y0) a1_2(this, 1) else null
    }

    override fun e(receiver: a5.b0_2) {
        receiver.c(a5.x_2.m, true)
        receiver.c(a5.x_2.M, A0)
        // The axis range is stored under the vertical or the horizontal key, whichever matches x0.
        if (x0 == v1_2.Vertical) {
            receiver.c(a5.x_2.v, scrollAxisRange)
        } else {
            receiver.c(a5.x_2.u, scrollAxisRange)
        }
        val reverseAction = B0
        if (reverseAction != null) {
            receiver.c(a5.n_2.f, a5.a_2(null, reverseAction))
        }
        receiver.c(a5.n_2.C, a5.a_2(null, a5.r_2(b1_2(this, 2), 2)))
        receiver.c(a5.x_2.f, w0.f())
    }
}
