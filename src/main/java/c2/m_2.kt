package c2

import androidx.compose.foundation.interaction.PressInteraction

/** The start of a press at a position: the Compose foundation library's PressInteraction.Press. */
typealias m_2 = PressInteraction.Press
