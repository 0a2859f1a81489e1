package c2

import androidx.compose.foundation.interaction.PressInteraction

/** A press interaction of the Compose foundation library (Press, Release or Cancel). */
typealias j_2 = PressInteraction
