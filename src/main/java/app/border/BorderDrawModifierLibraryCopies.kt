// Copies of library internals that no code of the program calls, moved out of BorderDrawModifier; left out of the build.
// Moved unchanged from app/border/BorderDrawModifier.kt: the (color, source, animated) constructor (kind 1) and its
// branch of invoke. No file constructs kind 1 (the program's one caller, AppUtils.verticalScrollWithDividers, builds
// kind 0); it draws through z3.k, zm.b_2.e and t9.v_2, which exist nowhere in the tree.

import z3.k

    constructor(color: Long, source: (() -> Any?)?, animated: Boolean) {
        this.kind = 1
        this.color = color
        this.source = source
        this.animated = animated
    }

        if (kind != 0) {
            @Suppress("UNCHECKED_CAST")
            val thunkFn = source as (() -> Any?)?
            val c = obj as w3.c_2

            // Half of the packed width
            val strokePx = Float.fromBits((c.X.h() shr 32).toInt()) / 2f
            val geometry = zm.b_2.e(c, strokePx)
            val fill = k(color, 5)

            return c.a(t9.v_2(1, thunkFn, geometry, fill, animated))
        }
