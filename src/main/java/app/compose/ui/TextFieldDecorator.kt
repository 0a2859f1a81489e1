package app.compose.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import lambdas.ComposableBlock
import uimodifier.invokeComposable

/**
 * The decoration of the app's text fields (kind 0 the password field, kind 1 the plain field): the
 * inner field of the library's text field drawn inside TextComponents.TextFieldDecoration with the
 * field's current text and these settings.
 */
class TextFieldDecorator(
    private val state: TextFieldState,
    private val interactionSource: MutableInteractionSource?,
    private val isError: Boolean,
    private val contentPadding: PaddingValues?,
    private val label: String?,
    private val labelStyle: TextStyle?,
    private val placeholderStyle: TextStyle?,
    private val labelFocusedColor: Long,
    private val labelUnfocusedColor: Long,
    private val labelErrorColor: Long,
    private val hint: String?,
    private val hintStyle: TextStyle?,
    private val hintColor: Long,
    private val icon: Painter?,
    private val iconTint: Long,
    private val onIconClick: Function0<Any?>?,
    private val labelSpacing: Float,
    private val lineThickness: Float,
    private val lineFocusedColor: Long,
    private val lineUnfocusedColor: Long,
    private val lineErrorColor: Long,
    private val supportingText: String?,
    private val supportingStyle: TextStyle?,
    private val supportingFocusedColor: Long,
    private val supportingUnfocusedColor: Long,
    private val supportingErrorColor: Long,
    private val supportingSpacing: Float,
    private val kind: Int,
) : androidx.compose.foundation.text.input.TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        val composer = s.of(currentComposer)
        val innerField = ComposableBlock(
            -1, false,
            { c: Any?, _: Any? -> invokeComposable(c as s) { innerTextField() } },
        )
        TextComponents.TextFieldDecoration(
            state.text.toString(), innerField, interactionSource, isError, contentPadding, label, labelStyle,
            placeholderStyle, labelFocusedColor, labelUnfocusedColor, labelErrorColor, hint, hintStyle, hintColor,
            icon, iconTint, onIconClick, labelSpacing, lineThickness, lineFocusedColor, lineUnfocusedColor,
            lineErrorColor, supportingText, supportingStyle, supportingFocusedColor, supportingUnfocusedColor,
            supportingErrorColor, supportingSpacing, composer, 0,
        )
    }
}
