package c2

import androidx.compose.foundation.interaction.PressInteraction

/** A press that ended with a release: the Compose foundation library's PressInteraction.Release. */
typealias n_2 = PressInteraction.Release
