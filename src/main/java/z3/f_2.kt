package z3

/**
 * The image of a permission screen or a template overlay: a Compose painter.
 */
typealias f_2 = androidx.compose.ui.graphics.painter.Painter
