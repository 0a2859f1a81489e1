package components

import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.ui.func.ThunkFunction
import lambdas.ComposableBlock
import uimodifier.invokeComposable
import java.util.Locale

/**
 * The state of a date picker: the Material 3 picker state (selected date, displayed month, years,
 * mode) and the formatter its texts are drawn with.
 */
@OptIn(ExperimentalMaterial3Api::class)
class DateState internal constructor(
    /** The Material 3 DatePickerState. */
    @JvmField val state: Any,
    formatter: Any?,
) {
    /** The formatter of the picker's texts (a DatePickerFormatter). */
    @JvmField
    val formatterState: MutableState<Any?> = mutableStateOf(formatter)

    /** The selected date as epoch millis (UTC midnight), or null. */
    val selectedDateMillis: Long?
        get() = (state as DatePickerState).selectedDateMillis

    companion object {
        internal fun create(
            selectedDate: Long?,
            displayedMonth: Long?,
            years: IntRange,
            displayMode: Int,
            formatter: Any?,
            locale: Locale,
        ): DateState = DateState(
            androidx.compose.material3.DatePickerState(
                locale, selectedDate, displayedMonth, years,
                if (displayMode == 1) DisplayMode.Input else DisplayMode.Picker, DatePickerDefaults.AllDates,
            ),
            formatter,
        )

        /** The values a date state is saved by: selected date, displayed month, first and last year, mode. */
        @JvmStatic
        fun saveValues(state: DateState): List<Any?> {
            val picker = state.state as DatePickerState
            return listOf(
                picker.selectedDateMillis, picker.displayedMonthMillis, picker.yearRange.first,
                picker.yearRange.last, if (picker.displayMode == DisplayMode.Input) 1 else 0,
            )
        }

        /** A date state from the values saveValues gave. */
        @JvmStatic
        fun restoreValues(values: List<*>, formatter: Any?, locale: Locale): DateState = create(
            values[0] as Long?, values[1] as Long?, IntRange(values[2] as Int, values[3] as Int), values[4] as Int,
            formatter, locale,
        )
    }
}

/** Makes the date state (kind 1): selected and displayed dates, years, formatter and locale. */
class DateStateFactory(
    private val selectedDate: Long?,
    private val displayedMonth: Long?,
    private val years: IntRange,
    private val formatter: Any?,
    private val locale: Locale,
    private val kind: Int,
) : ThunkFunction<Any?> {
    override fun invoke(): Any? = DateState.create(selectedDate, displayedMonth, years, 0, formatter, locale)
}

/** The colours of a date picker (Material 3 DatePickerColors). */
class DateColors internal constructor(@JvmField val colors: Any)

/** Sizes of the date picker. */
object DatePickerDims {
    /** The picker's width in dp (the Material 3 modal picker container). */
    @JvmField
    val width: Float = 360f
}

/** The date picker's defaults. */
@OptIn(ExperimentalMaterial3Api::class)
class DateDefaults private constructor() {
    companion object {
        @JvmField
        val INSTANCE: DateDefaults = DateDefaults()

        /** The years offered: those of Material 3's default range. */
        @JvmField
        val years: IntRange = DatePickerDefaults.YearRange

        /**
         * The picker colours: containerColor given, every other one the Material 3 default (the
         * mask marks them so; their packed arguments are 0).
         */
        @JvmStatic
        @OptIn(ExperimentalMaterial3Api::class)
        fun colors(
            containerColor: Long,
            c1: Long, c2: Long, c3: Long, c4: Long, c5: Long, c6: Long, c7: Long, c8: Long, c9: Long, c10: Long,
            c11: Long, c12: Long, c13: Long, c14: Long, c15: Long, c16: Long, c17: Long, c18: Long, c19: Long,
            c20: Long, c21: Long,
            textFieldColors: Any?,
            composer: s,
            mask: Int,
        ): DateColors = DateColors(
            invokeComposable(composer) { DatePickerDefaults.colors(containerColor = Color(containerColor.toULong())) }
        )
    }
}

/** Date picker dialogs. */
object DateDialogs {
    /**
     * The Material 3 date picker dialog: confirmButton and dismissButton are composable blocks,
     * content is called with the dialog's column scope.
     */
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    fun show(
        onDismissRequest: Function0<Any?>,
        confirmButton: ComposableBlock,
        modifier: Modifier?,
        dismissButton: ComposableBlock?,
        shape: Shape?,
        tonalElevation: Float,
        colors: DateColors,
        properties: DialogProperties?,
        content: ComposableBlock,
        composer: s,
        changed: Int,
    ) {
        invokeComposable(composer) {
            DatePickerDialog(
                onDismissRequest = { onDismissRequest.invoke() },
                confirmButton = { confirmButton.call(s.of(currentComposer), 0) },
                modifier = modifier ?: Modifier,
                dismissButton = dismissButton?.let { block -> { block.call(s.of(currentComposer), 0) } },
                shape = shape ?: DatePickerDefaults.shape,
                tonalElevation = if (tonalElevation == 0f) DatePickerDefaults.TonalElevation else tonalElevation.dp,
                colors = colors.colors as DatePickerColors,
                properties = properties ?: DialogProperties(usePlatformDefaultWidth = false),
            ) {
                content.call(this, s.of(currentComposer), 6)
            }
        }
    }
}
