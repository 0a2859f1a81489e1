package app.theme2

/**
 * One ButtonColors set per button style; screens pick a style by its color name.
 */
internal data class DalnoraButtonColors(
    val black: ButtonColors,
    val blue: ButtonColors,
    val gray: ButtonColors,
    val grayLines: ButtonColors,
    val green: ButtonColors,
    val red: ButtonColors,
    val transparent: ButtonColors,
    val white: ButtonColors
)
