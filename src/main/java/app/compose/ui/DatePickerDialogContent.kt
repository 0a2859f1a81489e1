/*
 * Shows a Material 3 DatePicker whose colors all come from the packed Long fields. Each Long goes
 * through color() to become a Color. The selected-day, header and text colors recolor a copy of
 * the default text field colors. That copy then becomes the date text field colors inside the
 * DatePickerDefaults.colors set handed to DatePicker. The picker's state and formatter are read
 * from typography, so the text field colors must be built before the picker colors that take them.
 */
package app.compose.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.ui.graphics.Color
import components.DateState as DialogShape
import app.ui.func.TernaryFunction
import graphics.ColorValue
import uimodifier.invokeComposable

/**
 * Content of the date picker dialog. Builds the theme's field colors once and caches them on
 * the theme (refreshing them when the selection colors change), recolors them with the given
 * colors and shows the date picker.
 */
class DatePickerDialogContent(
    val headerContainerColor: Long,
    val headerContentColor: Long,
    val selectedDayColor: Long,
    val todayColor: Long,
    val dayContentColor: Long,
    val disabledDayColor: Long,
    val yearColor: Long,
    val dividerColor: Long,
    val dialogColor: Long,
    val inactiveYearColor: Long,
    val textColor: Long,
    val selectedTextColor: Long,
    val typography: DialogShape,
) : TernaryFunction<ColumnScope, androidx.compose.runtime.s, Int, kotlin.Unit> {
    /**
     * The opt-in covers DatePicker, DatePickerDefaults.colors and the DatePickerState and
     * DatePickerFormatter types used below.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(
        scope: ColumnScope,
        composer: androidx.compose.runtime.s,
        changed: Int,
    ) {
        // The same test on changed as in the other composables: the second argument is false only
        // when bit 16 is set and bit 1 is clear, for example changed = 16.
        if (composer.P(
                1 and changed,
                (17 and changed) != 16,
            )
        ) {
            // Converted once and reused for the error cursor and for the icon, placeholder,
            // supporting-text, prefix and suffix slots in all four states.
            val transparentColor = color(ColorValue.transparent)
            // Both default color sets are read inside this block, which is given the composer.
            invokeComposable(composer) {
                // The theme's field colors: built from the text field tokens once, cached on the
                // color scheme and refreshed when the selection colors change.
                val colors = TextFieldDefaults.colors()
                // These three are hoisted because each fills several slots of the copy. selected
                // covers the four text slots and three label slots, header the four container
                // slots, and text the cursor and the four indicator slots.
                val selected = color(selectedDayColor)
                val header = color(headerContainerColor)
                val text = color(textColor)
                // Only in the error state does the label take selectedTextColor instead of
                // selectedDayColor, so an invalid typed date shows its label in a different color
                // from the other three states.
                val colorScheme =
                    colors.copy(
                        focusedTextColor = selected,
                        unfocusedTextColor = selected,
                        disabledTextColor = selected,
                        errorTextColor = selected,
                        focusedContainerColor = header,
                        unfocusedContainerColor = header,
                        disabledContainerColor = header,
                        errorContainerColor = header,
                        cursorColor = text,
                        errorCursorColor = transparentColor,
                        textSelectionColors = null,
                        focusedIndicatorColor = text,
                        unfocusedIndicatorColor = text,
                        disabledIndicatorColor = text,
                        errorIndicatorColor = text,
                        focusedLeadingIconColor = transparentColor,
                        unfocusedLeadingIconColor = transparentColor,
                        disabledLeadingIconColor = transparentColor,
                        errorLeadingIconColor = transparentColor,
                        focusedTrailingIconColor = transparentColor,
                        unfocusedTrailingIconColor = transparentColor,
                        disabledTrailingIconColor = transparentColor,
                        errorTrailingIconColor = transparentColor,
                        focusedLabelColor = selected,
                        unfocusedLabelColor = selected,
                        disabledLabelColor = selected,
                        errorLabelColor = color(selectedTextColor),
                        focusedPlaceholderColor = transparentColor,
                        unfocusedPlaceholderColor = transparentColor,
                        disabledPlaceholderColor = transparentColor,
                        errorPlaceholderColor = transparentColor,
                        focusedSupportingTextColor = transparentColor,
                        unfocusedSupportingTextColor = transparentColor,
                        disabledSupportingTextColor = transparentColor,
                        errorSupportingTextColor = transparentColor,
                        focusedPrefixColor = transparentColor,
                        unfocusedPrefixColor = transparentColor,
                        disabledPrefixColor = transparentColor,
                        errorPrefixColor = transparentColor,
                        focusedSuffixColor = transparentColor,
                        unfocusedSuffixColor = transparentColor,
                        disabledSuffixColor = transparentColor,
                        errorSuffixColor = transparentColor,
                    )
                // selectedDayColor, dayContentColor, disabledDayColor and yearColor each fill several
                // slots. colorScheme goes last. The three disabled-year slots keep their defaults.
                val switchTokens =
                    DatePickerDefaults.colors(
                        containerColor = color(headerContainerColor),
                        titleContentColor = color(headerContentColor),
                        headlineContentColor = color(selectedDayColor),
                        weekdayContentColor = color(selectedDayColor),
                        subheadContentColor = color(todayColor),
                        navigationContentColor = color(selectedDayColor),
                        yearContentColor = color(dayContentColor),
                        currentYearContentColor = color(disabledDayColor),
                        selectedYearContentColor = color(disabledDayColor),
                        selectedYearContainerColor = color(dayContentColor),
                        dayContentColor = color(yearColor),
                        disabledDayContentColor = color(dayContentColor),
                        selectedDayContentColor = color(selectedDayColor),
                        disabledSelectedDayContentColor = color(dayContentColor),
                        selectedDayContainerColor = color(disabledDayColor),
                        disabledSelectedDayContainerColor = color(dayContentColor),
                        todayContentColor = color(yearColor),
                        todayDateBorderColor = color(dividerColor),
                        dayInSelectionRangeContentColor = color(yearColor),
                        dayInSelectionRangeContainerColor = color(dialogColor),
                        dividerColor = color(inactiveYearColor),
                        dateTextFieldColors = colorScheme,
                    )
                // Both casts throw ClassCastException if typography.state is not a DatePickerState
                // or if formatterState.value is not a DatePickerFormatter. The formatter is read
                // from formatterState each time this block runs.
                DatePicker(
                    state = typography.state as DatePickerState,
                    dateFormatter = typography.formatterState.value as DatePickerFormatter,
                    colors = switchTokens,
                )
            }
        } else {
            // Reached when the test above is false; nothing is drawn and no color is converted.
            composer.S()
        }
    }

    /**
     * toULong reinterprets the Long's 64 bits without changing them. A Long with its top bit set
     * is negative, yet it still yields the same packed Color, and no range check is made.
     */
    private fun color(packed: Long): Color = Color(packed.toULong())
}
