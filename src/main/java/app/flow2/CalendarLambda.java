/*
 * Composable lambda that draws a scrolling list of calendar months inside a background-coloured
 * host. It finds the list index of the current month and of the month holding monthMillis. It
 * remembers a list state scrolled near that month and remembers a DayClickLambda built from the
 * range, state, both indices, the click callback, the selectable dates and the colours. That
 * lambda is handed to ScreenUtils.ScreenHost as the list content.
 */
package app.flow2;

import app.lazy.UnitValue;
import app.layoutcore.FlowBottomCompanion;
import app.layoutcore.LayoutCompanion;
import app.layoutcore.LayoutFactory;
import app.lazylist.LazyListBuilder;
import androidx.compose.foundation.lazy.LazyListState;
import app.lazylist.LazyListStates;
import app.menu.CalendarMonth;
import app.menu.CalendarProvider;
import app.menu.CalendarState;
import app.padding.PaddingFactory;
import app.ranges.DateRange;
import app.range.ValueRange;
import app.ui.func.BinaryFunction;
import app.ui.func.UnaryFunction;
import app.ui2.UiModifiers;
import app.util.ScreenUtils;
import java.time.LocalDate;
import util.Modifier2;

public final class CalendarLambda implements BinaryFunction {
    public final CalendarState calendarState;
    public final long monthMillis;
    public final DateRange range;
    public final Modifier2 modifier;
    public final DatePickerColors colors;
    public final UnaryFunction onDayClick;
    public final SelectableDates selectableDates;

    public CalendarLambda(CalendarState calendarState, long monthMillis, DateRange dateRange, Modifier2 modifier2, DatePickerColors datePickerColors, UnaryFunction onDate, SelectableDates selectableDates) {
        this.calendarState = calendarState;
        this.monthMillis = monthMillis;
        this.range = dateRange;
        this.modifier = modifier2;
        this.colors = datePickerColors;
        this.onDayClick = onDate;
        this.selectableDates = selectableDates;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.s composer2 = (androidx.compose.runtime.s) composer;
        int changed2 = ((Number) changed).intValue();
        // The low bit of changed and whether (changed & 3) differs from 2 go to the composer's P
        // check; for example, changed = 2 gives false as the second argument. When P fails, the
        // body is skipped and S is called instead.
        if (composer2.P(changed2 & 1, (changed2 & 3) != 2)) {
            CalendarState calendarState = this.calendarState;
            CalendarMonth currentMonth = calendarState.currentMonth();
            // calendarState must also be a CalendarProvider at runtime, or this cast throws; the
            // lookup uses day 1 of the current month.
            int index = ((CalendarProvider) calendarState).indexOf(LocalDate.of(currentMonth.year, currentMonth.month, 1)).index;
            int index2 = calendarState.monthOf(this.monthMillis).index;
            ValueRange valueRange = this.range;
            // The first visible item starts three months before the target, measured from
            // range.min and clamped at zero: index2 = 10 with min = 0 starts at 7, and index2 = 2
            // starts at 0.
            LazyListState listState = LazyListStates.remember(Math.max(0, (index2 - valueRange.min) - 3), composer2, 2);
            LazyListBuilder builder = new LazyListBuilder();
            DatePickerColors colors = this.colors;
            long containerColor = colors.containerColor;
            Modifier2 modifier = UiModifiers.background(this.modifier, containerColor, PaddingFactory.DEFAULT);
            FlowBottomCompanion verticalArrangement = LayoutCompanion.Top;
            LayoutFactory contentPadding = LayoutCompanion.rememberFactory(DatePickerImpl.DEFAULT_ITEM);
            boolean changedRange = composer2.h(valueRange);
            // The non-short-circuit | runs every one of these composer checks on each pass, not
            // only until the first one reports a change.
            boolean changed3 = composer2.h(calendarState) | changedRange | composer2.d(index2) | composer2.d(index) | composer2.f(this.onDayClick) | composer2.f(this.selectableDates) | composer2.f(colors);
            Object rememberedValue = composer2.M();
            // A new DayClickLambda is built and stored with j0 when any checked input changed or
            // the slot still holds the n_2.a marker; otherwise the stored one is reused.
            if (changed3 || rememberedValue == androidx.compose.runtime.n_2.a) {
                rememberedValue = new DayClickLambda(this.range, this.calendarState, index2, index, this.onDayClick, this.selectableDates, colors);
                composer2.j0(rememberedValue);
            }
            // The remembered lambda is cast back to UnaryFunction and supplies the list items that
            // ScreenHost fills into the builder.
            ScreenUtils.ScreenHost(builder, modifier, listState, null, contentPadding, verticalArrangement, null, false, null, (UnaryFunction) rememberedValue, composer2, 1769472);
        } else {
            composer2.S();
        }
        return UnitValue.unit;
    }
}
