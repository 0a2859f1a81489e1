/*
 * Renders one of two screens when invoked with a composer. The first argument is cast to the
 * composer type s. A switchId of 0 draws RingTrackerScreen, and every other value draws
 * ScreenWithViewModel; both get the stored owner and host plus t_2.M(1). The changed argument is
 * not read, and the call always returns UnitValue.unit.
 */
package app.compose2;

import app.coroutines.EffectHandler;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.compat.MultiCaseAction;

import app.lazy.UnitValue;

import app.ui.func.BinaryFunction;

import app.util2.AppUtils;

import app.util7.SharedHelpers;

public final class ContentLambda implements BinaryFunction {

    public final int switchId;
    public final EffectHandler owner;
    public final MultiCaseAction host;

    public  ContentLambda(EffectHandler owner, MultiCaseAction host, int extra, int switchId) {
        this.switchId = switchId;
        this.owner = owner;
        this.host = host;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        s c = (s) composerObj;

        switch (this.switchId) {
            case 0:
                SharedHelpers.RingTrackerScreen(owner, host, c, t_2.M(1));
                break;
            default:
                AppUtils.ScreenWithViewModel(owner, host, c, t_2.M(1));
                break;
        }
        return UnitValue.unit;
    }
}
