package effects

import androidx.compose.runtime.t_2
import app.ui.func.ThunkFunction

/** Makes the first value of a saved state (kind 3: a shown flag starting at [value]). */
class BooleanInitializer(private val value: Boolean, private val kind: Int) : ThunkFunction<Any?> {
    override fun invoke(): Any? = t_2.C(value)
}
