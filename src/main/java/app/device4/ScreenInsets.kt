package app.device4

import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

/**
 * Keeps a full screen clear of the status bar and the display cutout; the bottom is left to the
 * screen (its footer pads the navigation bar itself).
 */
fun Modifier.screenInsetsPadding(): Modifier = statusBarsPadding().displayCutoutPadding()
