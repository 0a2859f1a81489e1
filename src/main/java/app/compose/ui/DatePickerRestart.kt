package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction

/** Runs TextComponents.DatePickerDialog again, with the same arguments, when its restart scope is invalidated. */
class DatePickerRestart(
    private val onDateSelected: functions.Action1,
    private val onDismiss: functions.Action0,
    private val modifier: uimodifier.UiModifier?,
    private val selectedDate: Long?,
    private val containerColor: Long,
    private val headlineColor: Long,
    private val disabledColor: Long,
    private val textColor: Long,
    private val selectedColor: Long,
    private val disabledDayColor: Long,
    private val accentColor: Long,
    private val todayColor: Long,
    private val errorColor: Long,
    private val weekdayColor: Long,
    private val yearColor: Long,
    private val dividerColor: Long,
    private val changed: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.DatePickerDialog(onDateSelected, onDismiss, modifier, selectedDate, containerColor, headlineColor, disabledColor, textColor, selectedColor, disabledDayColor, accentColor, todayColor, errorColor, weekdayColor, yearColor, dividerColor, composer as s, t_2.M(changed or 1))
        return Unit
    }
}
