/*
 * Bundles the text styles the screens use. The thirteen constructor styles hold the real values,
 * and every alias in the body is a getter onto one of them.
 */
package app.theme2

import androidx.compose.ui.text.TextStyle

data class DalnoraTypography(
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
) {
    // The same styles under the names screens read them by.
    val body: TextStyle get() = paragraphMedium
    val caption: TextStyle get() = paragraphTiny
    val small: TextStyle get() = paragraphSmall
    val label: TextStyle get() = paragraphSmall
    val subtitle: TextStyle get() = paragraphLarge
    val inputStyle: TextStyle get() = paragraphLarge
    val title: TextStyle get() = h3
    /**
     * Aliases are not constructor properties, so equals, copy and toString ignore them. copy(h1 =
     * ...) changes both headline and countdownStyle at once.
     */
    val headline: TextStyle get() = h1
    val countdownStyle: TextStyle get() = h1
    val digit: TextStyle get() = h2Normal
    val digitSelected: TextStyle get() = h2
    val hint: TextStyle get() = paragraphLarge
    val header: TextStyle get() = h3
    val buttonLarge: TextStyle get() = button
}
