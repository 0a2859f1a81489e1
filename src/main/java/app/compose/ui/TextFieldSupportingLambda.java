/*
 * Captures the arguments of a TextComponents.Text call and replays them with the composer when
 * invoked, keeping the text, color, alignment, size, overflow, wrapping, line limit and style
 * exactly as given.
 */
package app.compose.ui;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import androidx.compose.ui.text.TextStyle;

import app.ui.func.BinaryFunction;

import app.lazy.UnitValue;

import util.Modifier2;

public final class TextFieldSupportingLambda implements BinaryFunction {
    /**
     * Kept as a CharSequence and handed to Text without conversion.
     */
    public final CharSequence text;
    public final Modifier2 modifier;
    public final long color;
    public final int textAlign;
    public final long fontSize;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final TextStyle style;
    public final int changed;
    public final int defaults;

    public TextFieldSupportingLambda(CharSequence text, Modifier2 modifier, long color, int textAlign, long fontSize, int overflow, boolean softWrap, int maxLines, TextStyle style, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.textAlign = textAlign;
        this.fontSize = fontSize;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.style = style;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        s composer = (s) composerArg;
        ((Number) changedArg).intValue();
        // Bit 1 is ORed into the stored changed value before t_2.M, so a stored 48 becomes 49;
        // defaults is passed afterwards unmodified.
        int updateChangedFlags = t_2.M(this.changed | 1);
        TextComponents.Text(this.text, this.modifier, this.color, this.textAlign, this.fontSize, this.overflow, this.softWrap, this.maxLines, this.style, composer, updateChangedFlags, this.defaults);
        return UnitValue.unit;
    }
}
