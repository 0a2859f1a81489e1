package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction

/** Runs TextComponents.PasswordField again, with the same arguments, when its restart scope is invalidated. */
class PasswordFieldRestart(
    private val state: input.InputState,
    private val modifier: uimodifier.UiModifier?,
    private val enabled: Boolean,
    private val passwordVisible: Boolean,
    private val textStyle: text.TextStyleSpec?,
    private val keyboard: textfield.KeyboardSettings?,
    private val outputFormatter: androidx.compose.foundation.text.input.KeyboardActionHandler?,
    private val interactionSource: interaction.InteractionSource?,
    private val scrollPosition: drawing.ScrollPosition?,
    private val isError: Boolean,
    private val contentPadding: layout.Padding?,
    private val label: String?,
    private val labelStyle: text.TextStyleSpec?,
    private val placeholderStyle: text.TextStyleSpec?,
    private val labelFocusedColor: Long,
    private val labelUnfocusedColor: Long,
    private val labelErrorColor: Long,
    private val hint: String?,
    private val hintStyle: text.TextStyleSpec?,
    private val hintColor: Long,
    private val iconTint: Long,
    private val onIconClick: functions.Action0?,
    private val labelSpacing: Float,
    private val lineThickness: Float,
    private val lineFocusedColor: Long,
    private val lineUnfocusedColor: Long,
    private val lineErrorColor: Long,
    private val supportingText: String?,
    private val supportingStyle: text.TextStyleSpec?,
    private val supportingFocusedColor: Long,
    private val supportingUnfocusedColor: Long,
    private val supportingErrorColor: Long,
    private val supportingSpacing: Float,
    private val changed: Int,
    private val defaults: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.PasswordField(state, modifier, enabled, passwordVisible, textStyle, keyboard, outputFormatter, interactionSource, scrollPosition, isError, contentPadding, label, labelStyle, placeholderStyle, labelFocusedColor, labelUnfocusedColor, labelErrorColor, hint, hintStyle, hintColor, iconTint, onIconClick, labelSpacing, lineThickness, lineFocusedColor, lineUnfocusedColor, lineErrorColor, supportingText, supportingStyle, supportingFocusedColor, supportingUnfocusedColor, supportingErrorColor, supportingSpacing, composer as s, t_2.M(changed or 1), defaults)
        return Unit
    }
}
