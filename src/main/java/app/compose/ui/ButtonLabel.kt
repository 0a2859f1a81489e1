/*
 * Draws a button's label with TextComposables.text, or takes the composer.S path, depending on
 * composer.P. The text is upper-cased when allCaps is set, and the text style is recolored with
 * the enabled or disabled content color.
 */
package app.compose.ui

import app.ui.func.TernaryFunction
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme2.ButtonColors
import widgets.TextComposables

/**
 * The label of a button: the text, upper-cased when [allCaps] is set, drawn in the enabled
 * or disabled content color of [colors].
 */
class ButtonLabel(
    val allCaps: Boolean,
    val text: String,
    val textStyle: TextStyle,
    val enabled: Boolean,
    val colors: ButtonColors,
) : TernaryFunction<Any?, androidx.compose.runtime.s, Int, kotlin.Unit> {
    override fun invoke(
        scope: Any?,
        composer: androidx.compose.runtime.s,
        changed: Int,
    ) {
        // The second argument is false only when bit 16 of changed is set and bit 1 is clear:
        // changed = 16 gives false, while 0 or 17 give true.
        if (composer.P(
                changed and 1,
                (changed and
                    17) != 16,
            )
        ) {
            val label = if (allCaps) text.uppercase() else text
            val textColor = if (enabled) colors.contentNormal else colors.contentDisabled
            // toULong keeps all 64 bits of the Long, so the packed value from colors reaches Color
            // unchanged.
            val styled = textStyle.copy(color = Color(textColor.toULong()))
            TextComposables.text(
                label,
                null,
                styled,
                2,
                false,
                1,
                0,
                composer,
                1597440,
                938,
            )
        } else {
            composer.S()
        }
    }
}
