/*
 * Composable lambda that redraws a date picker by passing its captured menu state, selection
 * callback, initial and selected times, display mode, date filter, colours and locale to
 * DatePickerImpl.show. The flags come from t_2.M applied to a fixed constant, not from the
 * incoming changed value. Each invocation returns the shared unit value.
 */
package app.flow2;

import app.lazy.UnitValue;
import app.menu.MenuState;
import app.ui.func.BinaryFunction;
import app.ui.func.UnaryFunction;
import java.util.Locale;

public final class DatePickerLambda implements BinaryFunction {
    public final MenuState state;
    public final UnaryFunction onSelect;
    public final long initialMillis;
    public final Long selectedMillis;
    public final DisplayMode displayMode;
    public final SelectableDates selectableDates;
    public final DatePickerColors colors;
    public final Locale locale;

    public DatePickerLambda(MenuState menuState, UnaryFunction onSelect, long initialMillis, Long selectedMillis, DisplayMode datePickerDisplayMode, SelectableDates selectableDates, DatePickerColors datePickerColors, Locale locale, int i) {
        this.state = menuState;
        this.onSelect = onSelect;
        this.initialMillis = initialMillis;
        this.selectedMillis = selectedMillis;
        this.displayMode = datePickerDisplayMode;
        this.selectableDates = selectableDates;
        this.colors = datePickerColors;
        this.locale = locale;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.s composer2 = (androidx.compose.runtime.s) composer;
        ((Integer) changed).intValue();
        int flags = androidx.compose.runtime.t_2.M(221185);
        // selectedMillis is a boxed Long and is passed on unchanged, so a null selection reaches
        // show as null.
        DatePickerImpl.show(this.state, this.onSelect, this.initialMillis, this.selectedMillis, this.displayMode, this.selectableDates, this.colors, this.locale, composer2, flags);
        return UnitValue.unit;
    }
}
