package app.theme2

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import net.dalnora.app.R

/** The theme's text styles; AppTheme provides them. Read outside the theme it throws. */
val LocalDalnoraTypography = staticCompositionLocalOf<DalnoraTypography> {
    throw IllegalStateException("No typography provided")
}

/** Roboto, bold before regular, from the app's font resources. */
private val roboto = FontFamily(
    Font(R.font.roboto_bold, FontWeight.Bold),
    Font(R.font.roboto_regular, FontWeight.Normal),
)

/** A style of [size] sp with a line height of 4/3 of it (the text fields place their label by its line height). */
private fun style(size: Int, weight: FontWeight) =
    TextStyle(fontFamily = roboto, fontWeight = weight, fontSize = size.sp, lineHeight = (size * 4 / 3).sp)

/**
 * The app's text styles. paragraphLarge is text_size_paragraph_large (18sp); the other sizes have no
 * resource and follow a 12/14/16/18/20/24/32 scale.
 */
fun defaultDalnoraTypography(): DalnoraTypography = DalnoraTypography(
    h1 = style(32, FontWeight.Bold),
    h2 = style(24, FontWeight.Bold),
    h2Normal = style(24, FontWeight.Normal),
    h3 = style(20, FontWeight.Bold),
    paragraphTiny = style(12, FontWeight.Normal),
    paragraphSmall = style(14, FontWeight.Normal),
    paragraphSmallBold = style(14, FontWeight.Bold),
    paragraphMedium = style(16, FontWeight.Normal),
    paragraphMediumBold = style(16, FontWeight.Bold),
    paragraphLarge = style(18, FontWeight.Normal),
    paragraphLargeBold = style(18, FontWeight.Bold),
    button = style(16, FontWeight.Bold),
    buttonSmall = style(14, FontWeight.Bold),
)

/** The typography local under the names the program's code reads it by, and style helpers. */
@Suppress("PropertyName")
object DalnoraTypography2 {
    @JvmField
    val LocalTypography = app.theme2.LocalDalnoraTypography

    @JvmField
    val localTypography = app.theme2.LocalDalnoraTypography

    @JvmField
    val typography = app.theme2.LocalDalnoraTypography

    @JvmField
    val TYPOGRAPHY = app.theme2.LocalDalnoraTypography

    @JvmField
    val LocalAppTypography = app.theme2.LocalDalnoraTypography

    @JvmField
    val LocalTextStyles = app.theme2.LocalDalnoraTypography

    @JvmField
    val LocalDalnoraTypography = app.theme2.LocalDalnoraTypography

    /** The style in bold. */
    @JvmStatic
    fun emphasized(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)

    /** The style in regular weight. */
    @JvmStatic
    fun plain(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Normal)

    /** The style in regular weight (same as plain). */
    @JvmStatic
    fun regular(style: TextStyle): TextStyle = plain(style)

    /** A heading's line breaking, for the main text of a screen or block (titles). */
    @JvmStatic
    fun withPrimaryContent(style: TextStyle): TextStyle = style.copy(lineBreak = LineBreak.Heading)

    /** A paragraph's line breaking, for the supporting text under it (body). */
    @JvmStatic
    fun withSecondaryContent(style: TextStyle): TextStyle = style.copy(lineBreak = LineBreak.Paragraph)

    /** The style with its text centred. */
    @JvmStatic
    fun centered(style: TextStyle): TextStyle = style.copy(textAlign = TextAlign.Center)
}
