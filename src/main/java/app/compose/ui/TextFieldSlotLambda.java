/*
 * Replays one of two calls depending on variant: 0 goes to TextComponents.renderSlot with a
 * modifier and an icon, and any other value goes to TextComponents.renderLabel with an extra
 * action and content. A single constructor takes the variant explicitly, so the caller must supply
 * object types that match it.
 */
package app.compose.ui;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

import e4.IconPainter;

import app.dalnora.sync.SubprocessContent;

import app.lazy.UnitValue;

import util.Modifier2;

public final class TextFieldSlotLambda implements BinaryFunction {
    public final int variant;
    public final String title;
    public final ThunkFunction onClick;
    /**
     * Modifier2 when variant is 0, ThunkFunction otherwise; a mismatch throws ClassCastException
     * in invoke.
     */
    public final Object modifierOrAction;
    /**
     * IconPainter when variant is 0, SubprocessContent otherwise.
     */
    public final Object iconOrContent;
    public final int changed;
    public final int defaults;

    public TextFieldSlotLambda(String title, ThunkFunction onClick, Object modifierOrAction, Object iconOrContent, int changed, int defaults, int variant) {
        this.variant = variant;
        this.title = title;
        this.onClick = onClick;
        this.modifierOrAction = modifierOrAction;
        this.iconOrContent = iconOrContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Modifier2 modifier = (Modifier2) this.modifierOrAction;
                IconPainter icon = (IconPainter) this.iconOrContent;
                s composer = (s) composerArg;
                ((Number) changedArg).intValue();
                // Both branches OR 1 into the stored changed bits and pass defaults unchanged.
                int updateChangedFlags = t_2.M(this.changed | 1);
                TextComponents.renderSlot(this.title, this.onClick, modifier, icon, composer, updateChangedFlags, this.defaults);
                break;
            default:
                ThunkFunction action = (ThunkFunction) this.modifierOrAction;
                SubprocessContent content = (SubprocessContent) this.iconOrContent;
                s composer2 = (s) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags2 = t_2.M(this.changed | 1);
                TextComponents.renderLabel(this.title, this.onClick, action, content, composer2, updateChangedFlags2, this.defaults);
                break;
        }
        return UnitValue.unit;
    }
}
