package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction

/** Runs TextComponents.TextFieldDecoration again, with the same arguments, when its restart scope is invalidated. */
class DecorationRestart(
    private val text: String?,
    private val innerField: lambdas.ComposableBlock?,
    private val interactionSource: interaction.InteractionSource?,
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
    private val icon: painting.ImagePainter?,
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
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.TextFieldDecoration(text, innerField, interactionSource, isError, contentPadding, label, labelStyle, placeholderStyle, labelFocusedColor, labelUnfocusedColor, labelErrorColor, hint, hintStyle, hintColor, icon, iconTint, onIconClick, labelSpacing, lineThickness, lineFocusedColor, lineUnfocusedColor, lineErrorColor, supportingText, supportingStyle, supportingFocusedColor, supportingUnfocusedColor, supportingErrorColor, supportingSpacing, composer as s, t_2.M(changed or 1))
        return Unit
    }
}
