package interaction

import androidx.compose.foundation.interaction.MutableInteractionSource

/** The presses, focus and hover of a component, observed and emitted. */
typealias InteractionSource = MutableInteractionSource

/** A new interaction source. */
fun InteractionSource(): MutableInteractionSource = MutableInteractionSource()
