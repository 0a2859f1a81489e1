package app.theme2

/**
 * The palette local (LocalDalnoraColors) under the names the program's generated code reads it by,
 * and the small helpers that pick a color from the palette.
 */
@Suppress("PropertyName")
object AppColorLocals {
    @JvmField
    val LocalAppColors = app.theme2.LocalDalnoraColors

    @JvmField
    val localAppColors = app.theme2.LocalDalnoraColors

    @JvmField
    val colors = app.theme2.LocalDalnoraColors

    @JvmField
    val localColors = app.theme2.LocalDalnoraColors

    @JvmField
    val COLORS = app.theme2.LocalDalnoraColors

    @JvmField
    val local = app.theme2.LocalDalnoraColors

    @JvmField
    val palette = app.theme2.LocalDalnoraColors

    @JvmField
    val LocalThemeColors = app.theme2.LocalDalnoraColors

    @JvmField
    val LocalDalnoraColors = app.theme2.LocalDalnoraColors

    @JvmField
    val LocalColors = app.theme2.LocalDalnoraColors

    @JvmField
    val LocalPalette = app.theme2.LocalDalnoraColors

    /** The color of borders and dividers. */
    @JvmStatic
    fun borderColor(colors: DalnoraColors): Long = colors.borderColor

    /** The background of a whole screen. */
    @JvmStatic
    fun screenBackground(colors: DalnoraColors): Long = colors.backgroundColor

    /** The surface color of cards and sheets. */
    @JvmStatic
    fun surfaceOf(colors: DalnoraColors): Long = colors.surface

    /** black at 5% opacity, laid over disabled content. */
    @JvmStatic
    fun disabledOverlay(colors: DalnoraColors): Long = colors.getDisabledOverlay()
}
