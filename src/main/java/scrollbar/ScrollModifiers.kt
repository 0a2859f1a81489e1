package scrollbar

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.util5.verticalScrollWithIndicator

/** Scrolling modifiers of the program's forms. */
object ScrollModifiers {
    /** Vertical scrolling by [state] with its indicator drawn in the packed [color]. */
    @JvmStatic
    fun verticalScroll(modifier: Modifier?, state: ScrollState, color: Long, defaults: Int): Modifier =
        (modifier ?: Modifier).verticalScrollWithIndicator(state, Color(color.toULong()))
}
