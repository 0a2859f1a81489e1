/*
 * Captures a modifier, a color and two int words, and when invoked passes them with the composer
 * to TextComponents.renderCursor.
 */
package app.compose.ui;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.ui.func.BinaryFunction;

import app.lazy.UnitValue;

import util.Modifier2;

public final class TextFieldCursorLambda implements BinaryFunction {
    public final Modifier2 modifier;
    public final long color;
    public final int changed;
    public final int defaults;

    public TextFieldCursorLambda(Modifier2 modifier, long color, int changed, int defaults) {
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        s composer = (s) composerArg;
        ((Number) changedArg).intValue();
        // The stored changed value is ORed with 1 before t_2.M. renderCursor takes the flags and
        // defaults first and the modifier last, which is not the constructor's order.
        TextComponents.renderCursor(t_2.M(this.changed | 1), this.defaults, this.color, composer, this.modifier);
        return UnitValue.unit;
    }
}
