package app.theme2

/**
 * One ButtonColors set per button style; screens pick a style by its color name.
 */
internal data class DalnoraButtonColors(
    @JvmField val black: ButtonColors,
    @JvmField val blue: ButtonColors,
    @JvmField val gray: ButtonColors,
    @JvmField val grayLines: ButtonColors,
    @JvmField val green: ButtonColors,
    @JvmField val red: ButtonColors,
    @JvmField val transparent: ButtonColors,
    @JvmField val white: ButtonColors,
    @JvmField val toggle: ToggleButtonColors
) {
    // The same sets under the names screens read them by.
    val primary: ButtonColors get() = blue
    val secondary: ButtonColors get() = gray
    val standard: ButtonColors get() = black
    val subtle: ButtonColors get() = grayLines
    val accent: ButtonColors get() = green
    val destructive: ButtonColors get() = red
    val outlined: ButtonColors get() = transparent
}

/** The selection toggle's colours (packed): on when checked, off when disabled. */
data class ToggleButtonColors(
    @JvmField val on: Long,
    @JvmField val off: Long
)
