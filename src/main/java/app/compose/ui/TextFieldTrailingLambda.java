/*
 * Holds the arguments of a renderField call (an icon, a title, a modifier, two messages, and
 * labelled confirm and dismiss actions) and replays them with the composer through
 * TextComponents.renderField.
 */
package app.compose.ui;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

import e4.IconPainter;

import app.lazy.UnitValue;

import util.Modifier2;

public final class TextFieldTrailingLambda implements BinaryFunction {
    public final IconPainter icon;
    public final String title;
    public final Modifier2 modifier;
    public final String message;
    public final String secondaryMessage;
    public final String confirmLabel;
    public final ThunkFunction onConfirm;
    public final String dismissLabel;
    public final ThunkFunction onDismiss;
    /**
     * Two flag words are kept because renderField takes two changed values; only this first one
     * has bit 1 ORed in before t_2.M.
     */
    public final int changed;
    public final int changedHigh;
    public final int defaults;

    public TextFieldTrailingLambda(IconPainter icon, String title, Modifier2 modifier, String message, String secondaryMessage, String confirmLabel, ThunkFunction onConfirm, String dismissLabel, ThunkFunction onDismiss, int changed, int changedHigh, int defaults) {
        this.icon = icon;
        this.title = title;
        this.modifier = modifier;
        this.message = message;
        this.secondaryMessage = secondaryMessage;
        this.confirmLabel = confirmLabel;
        this.onConfirm = onConfirm;
        this.dismissLabel = dismissLabel;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        s composer = (s) composerArg;
        ((Number) changedArg).intValue();
        // For stored values 6 and 2, t_2.M receives 7 and 2 respectively, since changedHigh is not
        // altered.
        int updateChangedFlags = t_2.M(this.changed | 1);
        int updateChangedFlags2 = t_2.M(this.changedHigh);
        TextComponents.renderField(this.icon, this.title, this.modifier, this.message, this.secondaryMessage, this.confirmLabel, this.onConfirm, this.dismissLabel, this.onDismiss, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
        return UnitValue.unit;
    }
}
