package app.ui.compose2

/** Sizes in dp of a list divider: the line's thickness and the space above and below it. */
object DividerDimens {
    /** One dp, as the plain divider (TextComponents.Divider) draws by default. */
    const val thickness: Float = 1f

    /** Space above and below the line. */
    const val verticalPadding: Float = 8f
}
