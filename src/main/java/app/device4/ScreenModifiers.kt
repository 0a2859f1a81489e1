package app.device4

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

/** Modifiers of whole screens. */
object ScreenModifiers {
    /** [modifier] made a screen's: filling the screen, inside the status bar and the display cutout. */
    fun styled(modifier: Modifier): Modifier = modifier.fillMaxSize().screenInsetsPadding()
}
