package app.border

import z3.k

class BorderDrawModifier
    : (Any?) -> Any {
    // Set only by the constructors: 1 for the (color, source, animated) form, 0 for the (state,
    // color, animated) form. It decides which branch invoke takes.
    val kind: Int  // 0 = built from (state, color, animated), 1 = built from (color, source, animated)
    val color: Long
    val source: Any?
    val animated: Boolean

    constructor(color: Long, source: (() -> Any?)?, animated: Boolean) {
        this.kind = 1
        this.color = color
        this.source = source
        this.animated = animated
    }

    constructor(source: w1.s1_2, color: Long, animated: Boolean) {
        this.kind = 0
        this.source = source
        this.color = color
        this.animated = animated
    }

    override fun invoke(obj: Any?): Any {
        if (kind != 0) {
            @Suppress("UNCHECKED_CAST")
            val thunkFn = source as (() -> Any?)?
            val c = obj as w3.c_2

            // Half of the packed width
            val strokePx = Float.fromBits((c.X.h() shr 32).toInt()) / 2f
            val geometry = zm.b_2.e(c, strokePx)
            val fill = k(color, 5)

            return c.a(t9.v_2(1, thunkFn, geometry, fill, animated))
        } else {
            // The four points are the corners of the packed size, with x from the high 32 bits and
            // y from the low: (0,0), (w,0), (0,h), (w,h).
            val state = source as w1.s1_2
            val c = obj as w3.c_2
            return c.a(
                ProgressBorderDrawer(
                    state,
                    color,
                    packFloats(0.0f, 0.0f),
                    packFloats(Float.fromBits((c.X.h() shr 32).toInt()), 0.0f),
                    animated,
                    packFloats(0.0f, Float.fromBits((c.X.h() and 0xffffffffL).toInt())),
                    packFloats(
                        Float.fromBits((c.X.h() shr 32).toInt()),
                        Float.fromBits((c.X.h() and 0xffffffffL).toInt())
                    )
                )
            )
        }
    }
}

// Packs two floats into one Long: x in the high 32 bits, y in the low 32 bits.
private fun packFloats(x: Float, y: Float): Long =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
