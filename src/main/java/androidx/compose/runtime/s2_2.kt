package androidx.compose.runtime

import androidx.compose.ui.layout.LayoutCoordinates
import app.ui.func.UnaryFunction

/**
 * A placement callback that keeps a measured size in an int state: kind 6 the height of the
 * placed layout (a bottom sheet's height, which its slide offset is computed from), kind 5 the
 * same for the sign-up form's message host (the keyboard padding leaves that part out).
 */
class s2_2(private val state: MutableIntState, private val kind: Int) : UnaryFunction<Any?, Any?> {
    override fun invoke(coordinates: Any?): Any? {
        when (kind) {
            5, 6 -> state.intValue = (coordinates as LayoutCoordinates).size.height
            else -> throw IllegalStateException("Unknown kind $kind")
        }
        return Unit
    }
}
