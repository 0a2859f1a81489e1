package functions

import android.content.res.Resources
import app.ui.func.UnaryFunction

/**
 * The dark-mode test of a system bar style (VisibilityConfig.callback), chosen by kind: 25 is the
 * light style's test, which never reports dark, and 26 the dark style's, which always does.
 */
class IndexedFunction(val kind: Int) : UnaryFunction<Resources, Boolean> {
    override fun invoke(a: Resources): Boolean = when (kind) {
        25 -> false
        26 -> true
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
