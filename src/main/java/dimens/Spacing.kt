package dimens

/**
 * The app's spacing steps in dp, as plain floats for the layout helpers. small and medium are
 * layout_margin_small (8dp) and layout_margin_normal (16dp) of dimens.xml; the other steps have no
 * resource and follow the same 4dp grid.
 */
object Spacing {
    /** Half a step: the gap between a field and its label. */
    @JvmField
    val tiny: Float = 2f

    @JvmField
    val extraSmall: Float = 4f

    @JvmField
    val small: Float = 8f

    @JvmField
    val medium: Float = 16f

    @JvmField
    val large: Float = 24f

    @JvmField
    val xlarge: Float = 32f

    /** Side padding of whole-screen forms and headers. */
    @JvmField
    val huge: Float = 40f

    /** Side padding of dialog content: the normal layout margin. */
    @JvmField
    val horizontal: Float = 16f
}
