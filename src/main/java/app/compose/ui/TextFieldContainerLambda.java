/*
 * Holds the arguments of a container render call and replays them through
 * TextComponents.renderContainer when invoked with a composer and a changed value. Every field is
 * final, so it is set once in the constructor and only read afterwards.
 */
package app.compose.ui;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.ui.func.BinaryFunction;
import app.ui.func.UnaryFunction;

import e2.PaddingValuesValue;

import app.lazy.UnitValue;

import util.Modifier2;

public final class TextFieldContainerLambda implements BinaryFunction {
    public final long color;
    public final Modifier2 modifier;
    /**
     * Written as the fully qualified g2.t_2 because a different t_2 from the compose runtime is
     * already imported in this file.
     */
    public final g2.t_2 shape;
    public final PaddingValuesValue padding;
    public final boolean enabled;
    public final boolean selected;
    public final UnaryFunction onValueChange;

    public TextFieldContainerLambda(long color, Modifier2 modifier, g2.t_2 shape, PaddingValuesValue padding, boolean enabled, boolean selected, UnaryFunction onValueChange, int changed) {
        this.color = color;
        this.modifier = modifier;
        this.shape = shape;
        this.padding = padding;
        this.enabled = enabled;
        this.selected = selected;
        this.onValueChange = onValueChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        s composer = (s) composerArg;
        ((Number) changedArg).intValue();
        // Flags are built from the fixed value 49 rather than from the caller's changed argument,
        // so every replay passes the same value.
        int updateChangedFlags = androidx.compose.runtime.t_2.M(49);
        TextComponents.renderContainer(this.color, this.modifier, this.shape, this.padding, this.enabled, this.selected, this.onValueChange, composer, updateChangedFlags);
        return UnitValue.unit;
    }
}
