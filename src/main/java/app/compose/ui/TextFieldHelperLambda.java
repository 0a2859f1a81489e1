/*
 * Replays a call to TextComponents.renderTextFieldHelper with a captured modifier, thickness and
 * color.
 */
package app.compose.ui;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.ui.func.BinaryFunction;

import app.lazy.UnitValue;

import util.Modifier2;

public final class TextFieldHelperLambda implements BinaryFunction {
    public final Modifier2 modifier;
    public final float thickness;
    public final long color;
    public final int changed;
    public final int defaults;

    public TextFieldHelperLambda(Modifier2 modifier, float thickness, long color, int changed, int defaults) {
        this.modifier = modifier;
        this.thickness = thickness;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        s composer = (s) composerArg;
        ((Number) changedArg).intValue();
        int updateChangedFlags = t_2.M(this.changed | 1);
        // Composer and flags sit between the color and defaults here, unlike the constructor
        // order. defaults is passed as stored, without going through t_2.M.
        TextComponents.renderTextFieldHelper(this.modifier, this.thickness, this.color, composer, updateChangedFlags, this.defaults);
        return UnitValue.unit;
    }
}
