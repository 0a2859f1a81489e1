package text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** A text style (Compose TextStyle). */
typealias TextStyleSpec = TextStyle

/** Text with spans (Compose AnnotatedString). */
typealias StyledString = AnnotatedString

// The mask bits are TextStyle's parameter positions: a set bit leaves that attribute unset.
private const val COLOR = 1 shl 0
private const val FONT_SIZE = 1 shl 1
private const val FONT_WEIGHT = 1 shl 2
private const val FONT_STYLE = 1 shl 3
private const val LETTER_SPACING = 1 shl 7
private const val TEXT_ALIGN = 1 shl 15
private const val TEXT_DIRECTION = 1 shl 16
private const val LINE_HEIGHT = 1 shl 17
private const val TEXT_INDENT = 1 shl 18

/**
 * A text style of the given attributes: colour packed as a Color's value, sizes as packed TextUnit
 * values, textAlign and textDirection as their Int values (0 unset). mask marks the attributes
 * left unset.
 */
fun TextStyleSpec(
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontStyle: FontStyle?,
    letterSpacing: Long,
    textAlign: Int,
    textDirection: Int,
    lineHeight: Long,
    textIndent: TextIndent?,
    mask: Int,
): TextStyle = TextStyle().applying(
    color, fontSize, fontWeight, fontStyle, letterSpacing, textAlign, textDirection, lineHeight, textIndent, mask,
)

/** style with the attributes whose mask bit is clear replaced; the others are kept. */
fun TextStyle.Companion.copy(
    style: TextStyle,
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontStyle: FontStyle?,
    letterSpacing: Long,
    lineHeight: Long,
    textIndent: TextIndent?,
    textAlign: Int,
    mask: Int,
): TextStyle = style.applying(color, fontSize, fontWeight, fontStyle, letterSpacing, textAlign, 0, lineHeight, textIndent, mask or TEXT_DIRECTION)

/** The style's colour, packed (Color.Unspecified is 16). */
fun TextStyle.color(): Long = color.value.toLong()

private fun TextStyle.applying(
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontStyle: FontStyle?,
    letterSpacing: Long,
    textAlign: Int,
    textDirection: Int,
    lineHeight: Long,
    textIndent: TextIndent?,
    mask: Int,
): TextStyle = copy(
    color = if (mask and COLOR == 0) Color(color.toULong()) else this.color,
    fontSize = if (mask and FONT_SIZE == 0) textUnit(fontSize) else this.fontSize,
    fontWeight = if (mask and FONT_WEIGHT == 0) fontWeight else this.fontWeight,
    fontStyle = if (mask and FONT_STYLE == 0) fontStyle else this.fontStyle,
    letterSpacing = if (mask and LETTER_SPACING == 0) textUnit(letterSpacing) else this.letterSpacing,
    textAlign = if (mask and TEXT_ALIGN == 0) textAlignOf(textAlign) else this.textAlign,
    textDirection = if (mask and TEXT_DIRECTION == 0) textDirectionOf(textDirection) else this.textDirection,
    lineHeight = if (mask and LINE_HEIGHT == 0) textUnit(lineHeight) else this.lineHeight,
    textIndent = if (mask and TEXT_INDENT == 0) textIndent else this.textIndent,
)

/** A TextUnit from its packed value: unit type in bits 32-39 (1 sp, 2 em), the float in the low bits. */
fun textUnit(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed and 0xFF00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}

private fun textAlignOf(value: Int): TextAlign = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}

private fun textDirectionOf(value: Int): TextDirection = when (value) {
    1 -> TextDirection.Ltr
    2 -> TextDirection.Rtl
    3 -> TextDirection.Content
    4 -> TextDirection.ContentOrLtr
    5 -> TextDirection.ContentOrRtl
    else -> TextDirection.Unspecified
}
