/*
 * Replayable lambda that composes IndicatorComposables.indicator again with a captured color
 * provider, modifier, key, changed word and index. invoke discards the incoming Integer, sets bit
 * 0 of the stored changed word and converts it with t_2.M. It then passes the composer, cast to s,
 * in between the key and the converted word.
 */
package app.async2;

import androidx.compose.runtime.s;

import androidx.compose.runtime.t_2;

import app.lazy.UnitValue;

import app.ui.func.BinaryFunction;

import text.classification.ColorProvider;

import util.Modifier2;

public final class IndicatorContent implements BinaryFunction {
    public final ColorProvider colorProvider;
    public final Modifier2 modifier;
    public final long key;
    public final int changed;
    public final int index;

    public IndicatorContent(ColorProvider colorProvider, Modifier2 modifier, long key, int changed, int index) {
        this.colorProvider = colorProvider;
        this.modifier = modifier;
        this.key = key;
        this.changed = changed;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        int i = t_2.M(this.changed | 1);
        IndicatorComposables.indicator(this.colorProvider, this.modifier, this.key, ((s) composerObject), i, this.index);
        return UnitValue.unit;
    }
}
