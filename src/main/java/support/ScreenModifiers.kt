package support

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.theme2.AppColors
import app.theme2.LocalDalnoraColors
import drawing.Foundations
import graphics.GraphicsHelpers

/** Modifiers of the program's whole screens. */
object ScreenModifiers {
    /** Fills a whole screen with the theme's screen background. */
    @JvmStatic
    fun screenPadded(modifier: Modifier?): Modifier = (modifier ?: Modifier).composed {
        Foundations.background(Modifier, (LocalDalnoraColors.current as AppColors).background, GraphicsHelpers.rectangle)
    }
}
