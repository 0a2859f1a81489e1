/*
 * Captures every argument of ComposableComponents.DatePickerContent together with the caller's
 * changed flags, and replays that call when invoked with a composer and an Integer.
 */
package app.flow2;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import app.dalnora.sync.SubprocessContent;
import app.lazy.UnitValue;
import androidx.compose.ui.text.TextStyle;
import app.ui.func.BinaryFunction;
import util.Modifier2;

public final class DatePickerContentLambda implements BinaryFunction {
    public final Modifier2 $modifier;
    public final BinaryFunction $elevation;
    public final BinaryFunction $body;
    public final BinaryFunction $colors;
    public final ShapeValue $typography;
    public final TextStyle $textStyle;
    public final float $tonalElevation;
    public final SubprocessContent $content;
    /**
     * The caller's changed flags. invoke passes these on with bit 0 set and run through t_2.M,
     * ignoring the value of its own second argument.
     */
    public final int $changed;

    public DatePickerContentLambda(Modifier2 modifier, BinaryFunction elevation, BinaryFunction body, BinaryFunction colors, ShapeValue typography, TextStyle textStyle, float tonalElevation, SubprocessContent content, int changed) {
        this.$modifier = modifier;
        this.$elevation = elevation;
        this.$body = body;
        this.$colors = colors;
        this.$typography = typography;
        this.$textStyle = textStyle;
        this.$tonalElevation = tonalElevation;
        this.$content = content;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        s composer = (s) composerObject;
        ((Integer) changed).getClass();
        int updateChangedFlags = t_2.M(this.$changed | 1);
        // The fields go to DatePickerContent in constructor order, so reordering either side
        // shifts the three BinaryFunction arguments into each other's parameters.
        ComposableComponents.DatePickerContent(this.$modifier, this.$elevation, this.$body, this.$colors, this.$typography, this.$textStyle, this.$tonalElevation, this.$content, composer, updateChangedFlags);
        return UnitValue.unit;
    }
}
