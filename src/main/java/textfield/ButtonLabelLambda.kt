package textfield

import androidx.compose.runtime.s
import app.compose.ui.ButtonLabel
import app.theme2.ButtonColors
import app.theme2.DalnoraTypography
import app.theme2.DalnoraTypography2
import app.ui.func.TernaryFunction

/**
 * The label of a coloured button: text in the theme's button style, in the enabled or disabled
 * content colour of colors (drawn by ButtonLabel, not upper-cased).
 */
class ButtonLabelLambda(
    private val enabled: Boolean,
    private val colors: ButtonColors?,
    private val text: String,
) : TernaryFunction<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changedFlags: Any?): Any? {
        val c = composer as s
        val style = (c.j(DalnoraTypography2.LocalTypography) as DalnoraTypography).button
        ButtonLabel(false, text, style, enabled, colors!!).invoke(scope, c, changedFlags as Int)
        return Unit
    }
}
