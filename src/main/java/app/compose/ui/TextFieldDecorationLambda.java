/*
 * Holds a selected state, a click callback, a modifier, two colors and content, and on invoke
 * forwards them with the composer to TextComponents.renderTextFieldDecoration.
 */
package app.compose.ui;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

import app.dalnora.sync.SubprocessContent;

import app.lazy.UnitValue;

import util.Modifier2;

public final class TextFieldDecorationLambda implements BinaryFunction {
    public final boolean selected;
    public final ThunkFunction onClick;
    public final Modifier2 modifier;
    /**
     * Both colors are always captured and forwarded; this class does not choose between them based
     * on selected.
     */
    public final long selectedColor;
    public final long unselectedColor;
    public final SubprocessContent content;
    public final int changed;

    public TextFieldDecorationLambda(boolean selected, ThunkFunction onClick, Modifier2 modifier, long selectedColor, long unselectedColor, SubprocessContent content, int changed) {
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        s composer = (s) composerArg;
        ((Number) changedArg).intValue();
        // Bit 1 is forced on in the stored changed value, so a stored 0 reaches t_2.M as 1 and a
        // stored 6 as 7.
        int updateChangedFlags = t_2.M(this.changed | 1);
        TextComponents.renderTextFieldDecoration(this.selected, this.onClick, this.modifier, this.selectedColor, this.unselectedColor, this.content, composer, updateChangedFlags);
        return UnitValue.unit;
    }
}
