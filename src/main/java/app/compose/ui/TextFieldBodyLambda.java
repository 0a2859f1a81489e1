/*
 * Captures every argument of a body render call so that it can be replayed later as a two-argument
 * function of a composer and a changed value. The constructor only stores the values. When the
 * function is invoked, the two callbacks, the modifier, the optional initial date and the twelve
 * color values go to TextComponents.renderBody in constructor order, followed by the supplied
 * composer.
 */
package app.compose.ui;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;

import app.lazy.UnitValue;

import util.Modifier2;

public final class TextFieldBodyLambda implements BinaryFunction {
    public final UnaryFunction onDateSelected;
    public final ThunkFunction onDismiss;
    public final Modifier2 modifier;
    /**
     * Boxed Long, so null can be captured and forwarded to renderBody unchanged.
     */
    public final Long initialDateMillis;
    /**
     * Colors are held as packed long values and passed straight through; this class never reads or
     * alters them.
     */
    public final long containerColor;
    public final long titleColor;
    public final long headlineColor;
    public final long weekdayColor;
    public final long subheadColor;
    public final long navigationColor;
    public final long yearColor;
    public final long selectedYearColor;
    public final long selectedYearContainerColor;
    public final long dayColor;
    public final long selectedDayColor;
    public final long selectedDayContainerColor;

    public TextFieldBodyLambda(UnaryFunction onDateSelected, ThunkFunction onDismiss, Modifier2 modifier, Long initialDateMillis, long containerColor, long titleColor, long headlineColor, long weekdayColor, long subheadColor, long navigationColor, long yearColor, long selectedYearColor, long selectedYearContainerColor, long dayColor, long selectedDayColor, long selectedDayContainerColor, int changed) {
        this.onDateSelected = onDateSelected;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.initialDateMillis = initialDateMillis;
        this.containerColor = containerColor;
        this.titleColor = titleColor;
        this.headlineColor = headlineColor;
        this.weekdayColor = weekdayColor;
        this.subheadColor = subheadColor;
        this.navigationColor = navigationColor;
        this.yearColor = yearColor;
        this.selectedYearColor = selectedYearColor;
        this.selectedYearContainerColor = selectedYearContainerColor;
        this.dayColor = dayColor;
        this.selectedDayColor = selectedDayColor;
        this.selectedDayContainerColor = selectedDayContainerColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer argument must be an instance of s, or this cast throws ClassCastException.
        s composer = (s) composerArg;
        ((Number) changedArg).intValue();
        // The flag word is built from the fixed value 1, not from the caller's changed argument,
        // so every replay hands renderBody the same flags.
        int updateChangedFlags = t_2.M(1);
        // The argument order must match renderBody's parameter list exactly: many adjacent
        // parameters are plain longs, so a swap would still compile and silently mix colors.
        TextComponents.renderBody(this.onDateSelected, this.onDismiss, this.modifier, this.initialDateMillis, this.containerColor, this.titleColor, this.headlineColor, this.weekdayColor, this.subheadColor, this.navigationColor, this.yearColor, this.selectedYearColor, this.selectedYearContainerColor, this.dayColor, this.selectedDayColor, this.selectedDayContainerColor, composer, updateChangedFlags);
        return UnitValue.unit;
    }
}
