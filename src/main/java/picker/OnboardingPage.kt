package picker

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import net.dalnora.app.R

/**
 * The onboarding's date picker dialog, opened on [initialSelectedDateMillis] (none: today's month).
 * OK hands the picked date (epoch millis, null when none is picked) to [onDateSelected]; cancel
 * and a tap outside call [onDismiss]. [colors] are ARGB colours, in order: container, title,
 * headline, weekday, subhead, year, current year, selected year, selected year container, day,
 * selected day, selected day container; 0 (or a colour not given) keeps the theme's colour.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnboardingPage(
    onDateSelected: (Long?) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier?,
    initialSelectedDateMillis: Long?,
    vararg colors: Long,
) {
    fun color(index: Int): Color {
        val argb = colors.getOrElse(index) { 0L }
        return if (argb == 0L) Color.Unspecified else Color(argb.toInt())
    }
    val pickerColors = DatePickerDefaults.colors(
        containerColor = color(0),
        titleContentColor = color(1),
        headlineContentColor = color(2),
        weekdayContentColor = color(3),
        subheadContentColor = color(4),
        yearContentColor = color(5),
        currentYearContentColor = color(6),
        selectedYearContentColor = color(7),
        selectedYearContainerColor = color(8),
        dayContentColor = color(9),
        selectedDayContentColor = color(10),
        selectedDayContainerColor = color(11),
    )
    val state = rememberDatePickerState(initialSelectedDateMillis = initialSelectedDateMillis)
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onDateSelected(state.selectedDateMillis) }) {
                Text(stringResource(R.string.Action_Continue))
            }
        },
        modifier = modifier ?: Modifier,
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.Action_Cancel)) }
        },
        colors = pickerColors,
    ) {
        DatePicker(state = state, colors = pickerColors)
    }
}
