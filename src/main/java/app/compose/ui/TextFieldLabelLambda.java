/*
 * Replays a text call in one of two forms. For variant 0 the captured CharSequence is cast to
 * String and passed to TextComponents.renderPlainText. For any other variant it is cast to
 * GeoPoint and passed to renderStyledText. All other captured arguments are passed the same way in
 * both branches.
 */
package app.compose.ui;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.misc.GeoPoint;
import androidx.compose.ui.text.TextStyle;

import app.ui.func.BinaryFunction;

import app.lazy.UnitValue;

import util.Modifier2;

public final class TextFieldLabelLambda implements BinaryFunction {
    public final int variant;
    /**
     * Typed as CharSequence so it can hold either form. Its runtime class must match the variant,
     * or the cast in invoke throws ClassCastException.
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

    public TextFieldLabelLambda(CharSequence text, Modifier2 modifier, long color, int textAlign, long fontSize, int overflow, boolean softWrap, int maxLines, TextStyle style, int changed, int variant) {
        this.variant = variant;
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
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer cast and the Number check on changedArg happen inside each branch, after
        // the variant has been chosen.
        switch (this.variant) {
            case 0:
                String plainText = (String) this.text;
                s composer = (s) composerArg;
                ((Number) changedArg).intValue();
                // Bit 1 is ORed into the stored flags; for a stored 4, t_2.M receives 5.
                int updateChangedFlags = t_2.M(this.changed | 1);
                TextComponents.renderPlainText(plainText, this.modifier, this.color, this.textAlign, this.fontSize, this.overflow, this.softWrap, this.maxLines, this.style, composer, updateChangedFlags);
                break;
            default:
                GeoPoint styledText = (GeoPoint) this.text;
                s composer2 = (s) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags2 = t_2.M(this.changed | 1);
                TextComponents.renderStyledText(styledText, this.modifier, this.color, this.textAlign, this.fontSize, this.overflow, this.softWrap, this.maxLines, this.style, composer2, updateChangedFlags2);
                break;
        }
        return UnitValue.unit;
    }
}
