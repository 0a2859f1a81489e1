package util

import androidx.compose.ui.Modifier

/**
 * Base of the program's modifier nodes: the Compose node that a modifier element creates, attaches
 * to the layout and later updates or detaches.
 */
abstract class LayoutNode : Modifier.Node()
