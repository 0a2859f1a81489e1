package textfield

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicSecureTextField
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import uimodifier.invokeComposable

private fun overflowOf(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    else -> TextOverflow.Clip
}

/** The foundation's basic text composables. */
object BasicTexts {
    /** Plain text in style (colour included); overflow 1 clip, 2 ellipsis, 3 visible. */
    @JvmStatic
    fun plain(
        text: String?,
        modifier: Modifier?,
        style: TextStyle,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        composer: s,
        changed: Int,
        defaults: Int,
    ) {
        invokeComposable(composer) {
            BasicText(
                text = text ?: "",
                modifier = modifier ?: Modifier,
                style = style,
                overflow = overflowOf(overflow),
                softWrap = softWrap,
                maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
                minLines = if (minLines > 0) minLines else 1,
            )
        }
    }

    /** Text with spans in style; inlineContent is not used by the program (null). */
    @JvmStatic
    fun annotated(
        text: AnnotatedString?,
        modifier: Modifier?,
        style: TextStyle,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        inlineContent: Any?,
        composer: s,
        changed: Int,
    ) {
        invokeComposable(composer) {
            BasicText(
                text = text ?: AnnotatedString(""),
                modifier = modifier ?: Modifier,
                style = style,
                overflow = overflowOf(overflow),
                softWrap = softWrap,
                maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
                minLines = if (minLines > 0) minLines else 1,
            )
        }
    }

    /**
     * A password field on state: obfuscationMode 0 reveals the last typed character, 1 hides all,
     * 2 shows all; obfuscationChar 0 means the default bullet.
     */
    @JvmStatic
    fun secure(
        state: TextFieldState,
        modifier: Modifier?,
        enabled: Boolean,
        style: TextStyle?,
        keyboard: KeyboardOptions?,
        inputTransformation: Any?,
        interactionSource: MutableInteractionSource?,
        cursorBrush: Brush?,
        decorator: TextFieldDecorator?,
        obfuscationMode: Int,
        obfuscationChar: Char,
        scrollState: ScrollState?,
        composer: s,
        changed: Int,
        defaults: Int,
    ) {
        invokeComposable(composer) {
            BasicSecureTextField(
                state = state,
                modifier = modifier ?: Modifier,
                enabled = enabled,
                inputTransformation = inputTransformation as? InputTransformation,
                textStyle = style ?: TextStyle.Default,
                keyboardOptions = keyboard ?: KeyboardOptions.Default,
                onKeyboardAction = inputTransformation as? KeyboardActionHandler,
                interactionSource = interactionSource,
                cursorBrush = cursorBrush ?: SolidColor(Color.Black),
                decorator = decorator,
                textObfuscationMode = when (obfuscationMode) {
                    1 -> TextObfuscationMode.Hidden
                    2 -> TextObfuscationMode.Visible
                    else -> TextObfuscationMode.RevealLastTyped
                },
                textObfuscationCharacter = if (obfuscationChar == '\u0000') '\u2022' else obfuscationChar,
            )
        }
    }
}

/** The foundation's basic text field. */
object BasicFields {
    /** An editable text field on state. */
    @JvmStatic
    fun field(
        state: TextFieldState,
        modifier: Modifier?,
        enabled: Boolean,
        inputTransformation: InputTransformation?,
        style: TextStyle?,
        keyboard: KeyboardOptions?,
        outputTransformation: OutputTransformation?,
        lineLimits: TextFieldLineLimits?,
        interactionSource: MutableInteractionSource?,
        cursorBrush: Brush?,
        decorator: TextFieldDecorator?,
        scrollState: ScrollState?,
        composer: s,
        changed: Int,
        changed1: Int,
    ) {
        invokeComposable(composer) {
            BasicTextField(
                state = state,
                modifier = modifier ?: Modifier,
                enabled = enabled,
                inputTransformation = inputTransformation,
                textStyle = style ?: TextStyle.Default,
                keyboardOptions = keyboard ?: KeyboardOptions.Default,
                lineLimits = lineLimits ?: TextFieldLineLimits.Default,
                interactionSource = interactionSource,
                cursorBrush = cursorBrush ?: SolidColor(Color.Black),
                outputTransformation = outputTransformation,
                decorator = decorator,
                scrollState = scrollState ?: androidx.compose.foundation.rememberScrollState(),
            )
        }
    }
}
