package app.ui.compose2

/**
 * A list entry drawn as a divider line in [color] (a packed Compose colour); PaddingLambda(0)
 * draws it full width with vertical padding.
 */
class DividerItem(val color: Long)
