package c2

import androidx.compose.foundation.interaction.PressInteraction

/** A press that was cancelled: the Compose foundation library's PressInteraction.Cancel. */
typealias l = PressInteraction.Cancel
