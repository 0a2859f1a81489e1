package c2

import androidx.compose.foundation.interaction.MutableInteractionSource

/** The interaction source that a clickable emits its presses into (Compose foundation). */
typealias k = MutableInteractionSource
