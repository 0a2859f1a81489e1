package labels

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.runtime.s
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.ui.func.TernaryFunction
import uimodifier.invokeComposable

/**
 * The label of a button with an icon (kind 7): the icon, when set, then the text, centred in a
 * row; called with the button's box scope.
 */
class IconLabel(private val kind: Int, private val text: String, private val icon: Painter?) :
    TernaryFunction<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changedFlags: Any?): Any? {
        val c = composer as s
        val flags = changedFlags as Int
        if (c.P(flags and 1, (flags and 0x11) != 16)) {
            invokeComposable(c) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (icon != null) {
                        Icon(icon, null, Modifier, Color.Unspecified)
                        Spacer(Modifier.width(8.dp))
                    }
                    BasicText(text)
                }
            }
        } else {
            c.S()
        }
        return Unit
    }
}
