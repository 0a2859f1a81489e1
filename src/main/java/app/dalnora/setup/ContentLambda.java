/*
 * Deferred composable call that keeps one screen's state and callbacks and replays them when
 * invoked with two arguments. Each constructor fixes caseIndex: 0 for the pairing-result screen
 * built from a QuickPairViewState, 1 for the firmware-info screen built from a
 * FirmwareInfoViewState. invoke switches on caseIndex, casts the shared fields back and calls
 * ComposeHelpers.PairingResultScreen or ExitReason.FirmwareInfoScreen. Both branches pass the
 * first argument cast to s and return UnitValue.unit.
 */
package app.dalnora.setup;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.flow4.FirmwareInfoViewState;
import app.lazy.AnyFunction;
import app.lazy.UnitValue;
import app.livedata.ComposeHelpers;
import app.share.HelpActionHandler;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;

import screens.ExitReason;

public final class ContentLambda implements BinaryFunction {

    /**
     * Set only by the constructors, to 0 or 1; any value other than 0 takes the firmware-info
     * branch.
     */
    public final int caseIndex;

    public final Object state;
    public final ThunkFunction onPrimary;
    public final ThunkFunction onSecondary;
    public final ThunkFunction onTertiary;
    public final ThunkFunction helpAction;
    /**
     * Typed AnyFunction so it can hold the UnaryFunction of case 0 and the sixth ThunkFunction of
     * case 1.
     */
    public final AnyFunction onStateChange;
    public final ThunkFunction onDismiss;
    public final int changedFlags;
    public ContentLambda(QuickPairViewState quickPairViewState, ThunkFunction thunkFunction, ThunkFunction thunkFunction2, ThunkFunction thunkFunction3, HelpActionHandler helpActionHandler, UnaryFunction unaryFunction, ThunkFunction thunkFunction4, int i) { this.caseIndex = 0; this.state = quickPairViewState; this.onPrimary = thunkFunction; this.onSecondary = thunkFunction2; this.onTertiary = thunkFunction3; this.helpAction = helpActionHandler; this.onStateChange = unaryFunction; this.onDismiss = thunkFunction4; this.changedFlags = i; }
    /**
     * Stores the six callbacks in field order onPrimary, onSecondary, onTertiary, onDismiss,
     * helpAction, onStateChange, the order the firmware branch reads them back in. All six are
     * ThunkFunction, so reordering either side compiles but hands a callback to the wrong
     * parameter.
     */
    public ContentLambda(FirmwareInfoViewState firmwareInfoViewState, ThunkFunction thunkFunction, ThunkFunction thunkFunction2, ThunkFunction thunkFunction3, ThunkFunction thunkFunction4, ThunkFunction thunkFunction5, ThunkFunction thunkFunction6, int i) { this.caseIndex = 1; this.state = firmwareInfoViewState; this.onPrimary = thunkFunction; this.onSecondary = thunkFunction2; this.onTertiary = thunkFunction3; this.onDismiss = thunkFunction4; this.helpAction = thunkFunction5; this.onStateChange = thunkFunction6; this.changedFlags = i; }
    @Override // app.ui.func.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Object value = this.state;
                ThunkFunction thunkFunction = this.onPrimary;
                ThunkFunction thunkFunction2 = this.onSecondary;
                ThunkFunction thunkFunction3 = this.onTertiary;
                Object obj3 = this.helpAction;
                Object obj4 = this.onStateChange;
                ThunkFunction thunkFunction4 = this.onDismiss;
                int changedFlags = this.changedFlags;
                QuickPairViewState quickPairViewState = (QuickPairViewState) value;
                HelpActionHandler helpActionHandler = (HelpActionHandler) obj3;
                UnaryFunction unaryFunction = (UnaryFunction) obj4;
                // changedFlags goes through t_2.M with its lowest bit forced on; for changedFlags
                // 6 that is 6 | 1 = 7.
                ComposeHelpers.PairingResultScreen(quickPairViewState, thunkFunction, thunkFunction2, thunkFunction3, helpActionHandler, unaryFunction, thunkFunction4, (s) obj, t_2.M(changedFlags | 1));
                return UnitValue.unit;
            default:
                Object value2 = this.state;
                Object obj5 = this.onPrimary;
                Object obj6 = this.onSecondary;
                Object obj7 = this.onTertiary;
                Object obj8 = this.onDismiss;
                Object obj9 = this.helpAction;
                Object obj10 = this.onStateChange;
                ((Integer) obj2).intValue();
                // The second argument was cast to Integer and dropped just before this, so a value
                // of another type throws ClassCastException before the screen is called; the flags
                // go through t_2.M with bit 0 set, as in case 0.
                ExitReason.FirmwareInfoScreen((FirmwareInfoViewState) value2, (ThunkFunction) obj5, (ThunkFunction) obj6, (ThunkFunction) obj7, (ThunkFunction) obj8, (ThunkFunction) obj9, (ThunkFunction) obj10, (s) obj, t_2.M(this.changedFlags | 1));
                return UnitValue.unit;
        }
    }
}
