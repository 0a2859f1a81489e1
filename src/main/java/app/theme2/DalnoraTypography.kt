package app.theme2

import androidx.compose.ui.text.TextStyle

/**
 * Text styles for the theme, grouped by headings, paragraph sizes with bold variants, and buttons.
 */
internal data class DalnoraTypography(
    val h1: TextStyle,
    val h2: TextStyle,
    val h2Normal: TextStyle,
    val h3: TextStyle,
    val paragraphTiny: TextStyle,
    val paragraphSmall: TextStyle,
    val paragraphSmallBold: TextStyle,
    val paragraphMedium: TextStyle,
    val paragraphMediumBold: TextStyle,
    val paragraphLarge: TextStyle,
    val paragraphLargeBold: TextStyle,
    val button: TextStyle,
    val buttonSmall: TextStyle
)
