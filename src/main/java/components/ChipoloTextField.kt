package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle

/**
 * The app's text field: [state]'s text in [textColor], [placeholder] while it is empty, and an
 * optional [trailingIcon] tinted [trailingIconColor] that runs [onTrailingIconClick] (e.g. the
 * clear icon). Colors are the palette's packed color values (DalnoraColors fields).
 */
@Composable
fun ChipoloTextField(
    state: TextFieldState,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onKeyboardAction: KeyboardActionHandler? = null,
    lineLimits: TextFieldLineLimits = TextFieldLineLimits.Default,
    trailingIcon: Painter? = null,
    trailingIconColor: Long,
    onTrailingIconClick: () -> Unit = {},
    placeholder: String? = null,
    cursorColor: Long,
    textColor: Long,
) {
    val textStyle = TextStyle(color = Color(textColor.toULong()))
    BasicTextField(
        state = state,
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        onKeyboardAction = onKeyboardAction,
        lineLimits = lineLimits,
        cursorBrush = SolidColor(Color(cursorColor.toULong())),
        decorator = { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) {
                    if (placeholder != null && state.text.isEmpty()) {
                        BasicText(placeholder, style = textStyle)
                    }
                    innerTextField()
                }
                if (trailingIcon != null) {
                    Image(
                        painter = trailingIcon,
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = onTrailingIconClick),
                        colorFilter = ColorFilter.tint(Color(trailingIconColor.toULong())),
                    )
                }
            }
        },
    )
}
