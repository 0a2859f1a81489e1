/*
 * Compose content lambda whose body depends on kind. Kind 0 draws an action row with a Continue
 * button and a decline sub-action. Kind 1 shows BluetoothScreen.Screen, and any other kind shows
 * UiHelpers.PasswordChangeRoute. In every body, primaryAction and secondaryAction are passed
 * through as the two handlers, and invoke always returns UnitValue.unit.
 */
package app.ui.dialogs;

import androidx.compose.runtime.s;

import app.compat2.s1_2;
import app.dalnora.ui.UiHelpers2;
import app.lazy.UnitValue;
import app.quirks.UiHelpers;
import app.theme2.ButtonColors;
import app.theme2.ButtonColorsDefaults;
import app.theme2.DalnoraButtonColors;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import bluetooth2.BluetoothScreen;
import net.dalnora.app.R;
import util.FillSize;
import util.Modifier2;

public final class ContentLambda implements BinaryFunction {
    // Selects which composable body this lambda renders.
    public final int kind;
    public final ThunkFunction primaryAction;
    public final ThunkFunction secondaryAction;

    /**
     * Always builds the kind-0 variant, the Continue/decline action row.
     */
    public ContentLambda(ThunkFunction primaryAction, ThunkFunction secondaryAction) {
        this.kind = 0;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        ThunkFunction secondary = this.secondaryAction;
        ThunkFunction primary = this.primaryAction;
        UnitValue unitValue = UnitValue.unit;
        switch (kind) {
            case 0:
                s composer = (s) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                // The first argument is the low bit of the changed flags, and the second is false
                // only when the two low bits equal 2. For example, changed=2 gives (0, false) and
                // changed=3 gives (1, true). When P returns false, S runs instead of drawing.
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    String continueText = s1_2.H(R.string.Action_Continue, composer);
                    ButtonColors buttonColors = ((DalnoraButtonColors) composer.j(ButtonColorsDefaults.defaultColors)).gray;
                    String declineText = s1_2.H(R.string.Guide_DontWantThisFeature, composer);
                    Modifier2 padding = UiHelpers2.actionButtonsPadding(FillSize.INSTANCE, 0.0f, 3);
                    // primaryAction is wired to the Continue label and secondaryAction to the
                    // "Guide_DontWantThisFeature" text, with the gray button colors. The padding
                    // comes from actionButtonsPadding(FillSize.INSTANCE, 0.0f, 3).
                    UiHelpers.ActionRowWithSubActions(continueText, this.primaryAction, padding, buttonColors, null, null, declineText, null, this.secondaryAction, false, composer, 0, 688);
                } else {
                    composer.S();
                }
                return unitValue;
            case 1:
                s composer2 = (s) composerObj;
                ((Integer) changedObj).intValue();
                BluetoothScreen.Screen(primary, secondary, composer2, androidx.compose.runtime.t_2.M(1));
                return unitValue;
            // Every kind other than 0 and 1 falls here. Passing kind 2 or 7 both render the
            // password-change route.
            default:
                s composer3 = (s) composerObj;
                ((Integer) changedObj).intValue();
                UiHelpers.PasswordChangeRoute(primary, secondary, composer3, androidx.compose.runtime.t_2.M(1));
                return unitValue;
        }
    }

    /**
     * Sets kind directly, for example 1 for the Bluetooth screen. The third argument is not
     * stored.
     */
    public ContentLambda(ThunkFunction primaryAction, ThunkFunction secondaryAction, int ignored, int kind) {
        this.kind = kind;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }
}
