/*
 * Holds a card style, a modifier and a changed mask so that one of two calls can run later. Branch
 * 0 calls b_2.g and any other branch calls UiUtils.FeatureAnimation. Both get the style, the
 * modifier, the composer and the result of t_2.M on changed with its lowest bit set.
 */
package app.ui.cards;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.lazy.UnitValue;

import app.screens.UiUtils;

import app.ui.func.BinaryFunction;

import util.Modifier2;

public final class SwitchableContentLambda implements BinaryFunction {
    public final int branch;
    public final CardStyle state;
    public final Modifier2 onClick;
    public final int changed;

    public SwitchableContentLambda(CardStyle state,
                                   Modifier2 onClick, int changed, int branch) {
        this.branch = branch;
        this.state = state;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int branch = this.branch;
        s composer = (s) composerValue;
        ((Integer) changedValue).getClass();
        switch (branch) {
            case 0:
                int updatedChanged = t_2.M(changed | 1);
                com.google.android.play.core.appupdate.b_2.g(state, onClick, composer, updatedChanged);
                break;
            default:
                int updatedChanged2 = t_2.M(changed | 1);
                UiUtils.FeatureAnimation(state, onClick, composer, updatedChanged2);
                break;
        }
        return UnitValue.unit;
    }
}
