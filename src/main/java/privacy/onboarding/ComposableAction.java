/*
 * Two-argument composable call with two shapes, picked by the constructor. Kind 0 renders
 * PrivacyOnboardingScreen from a flag, a callback and an item. Kind 1 renders
 * UiHelpers.SectionHeader from a modifier, a title and a flag. Both return UnitValue.unit.
 */
package privacy.onboarding;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.lazy.UnitValue;
import app.pairing.state.Item;
import app.quirks.UiHelpers;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import util.Modifier2;

import java.io.Serializable;

public final class ComposableAction implements BinaryFunction {
    public final int kind;
    public final Object owner;
    public final Serializable payload;
    public final boolean flag;

    /**
     * Neither constructor stores the pass argument.
     */
    public ComposableAction(boolean flag, ThunkFunction callback, Item item, int pass) {
        this.kind = 0;
        this.owner = callback;
        this.payload = item;
        this.flag = flag;
    }

    public ComposableAction(Modifier2 modifier, String title, boolean flag, int pass) {
        this.kind = 1;
        this.owner = modifier;
        this.payload = title;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                // owner and payload are cast back to the types the kind-0 constructor stored; any
                // other kind expects a Modifier2 and a String.
                ThunkFunction callback = (ThunkFunction) owner;
                Item item = (Item) payload;
                s sComposer = (s) composer;
                ((Integer) changed).getClass();
                // The incoming changed value is only cast to Integer, and both branches pass
                // t_2.M(1) in its place.
                PrivacyOnboardingKt.PrivacyOnboardingScreen(flag, callback, item, sComposer, t_2.M(1));
                break;
            default:
                UiHelpers.SectionHeader((Modifier2) owner, (String) payload, flag, (s) composer, t_2.M(1));
                break;
        }
        return UnitValue.unit;
    }
}
