package visibility

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.ui.func.TernaryFunction
import dialogs.DialogContentLambda
import uimodifier.invokeComposable

/**
 * The header of an action sheet with an icon (kind 4): the icon centred above the sheet's title,
 * description and optional detail (drawn as the help sheet header, DialogContentLambda kind 1).
 */
class IconSheetContent(
    private val icon: Painter?,
    private val title: String,
    private val description: String,
    private val detail: String?,
    private val kind: Int,
) : TernaryFunction<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changedFlags: Any?): Any? {
        val c = composer as s
        val flags = changedFlags as Int
        if (c.P(flags and 1, (flags and 0x11) != 16)) {
            val text = DialogContentLambda(title, description, detail, 1)
            invokeComposable(c) {
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    if (icon != null) {
                        Icon(icon, null, Modifier.padding(bottom = 16.dp), Color.Unspecified)
                    }
                    text.invoke(this, s.of(currentComposer), 0)
                }
            }
        } else {
            c.S()
        }
        return Unit
    }
}
