/*
 * Function object that replays one of three composable calls with the arguments captured at
 * construction. Each constructor fixes kind and spreads its arguments over six generic slots.
 * invoke casts each slot back to the type that constructor stored in it. invoke takes the composer
 * and an int, and passes the stored changed flags on through t_2.M.
 */
package app.ringtone.compose;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.permission3.Step;
import app.device4.ScreenHelpers;
import app.dalnora.sync.SubprocessContent;
import serial.SerialDevice;
import app.analytics2.DalnoraState;
import app.theme2.ButtonColors;
import app.dalnora.ui.UiHelpers;
import util.Modifier2;

public final class RingtoneComposableLambda implements BinaryFunction {
    public final int kind;
    public final int changed;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Kind 0 fills the slots in parameter order, for InstructionsPage.
     */
    public RingtoneComposableLambda(String str, CharSequence charSequence, String str2, ThunkFunction thunkFunction, Modifier2 modifier2, ButtonColors buttonColors, int i) {
        this.kind = 0;
        this.first = str;
        this.second = charSequence;
        this.third = str2;
        this.fourth = thunkFunction;
        this.fifth = modifier2;
        this.sixth = buttonColors;
        this.changed = i;
    }

    /**
     * Kind 2 stores step in first and the serial device in second, out of parameter order. invoke
     * reads them back from those same slots.
     */
    public RingtoneComposableLambda(ButtonColors buttonColors, Step step, DalnoraState dalnoraState, SerialDevice serialDevice, ThunkFunction thunkFunction, ThunkFunction thunkFunction2, int i) {
        this.kind = 2;
        this.sixth = buttonColors;
        this.first = step;
        this.third = dalnoraState;
        this.second = serialDevice;
        this.fourth = thunkFunction;
        this.fifth = thunkFunction2;
        this.changed = i;
    }

    /**
     * Kind 1 puts the Boolean in second and the first Object in third, matching the positions
     * invoke passes to Content.
     */
    public RingtoneComposableLambda(SubprocessContent subprocessContent, Object obj, Boolean bool, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = 1;
        this.first = subprocessContent;
        this.third = obj;
        this.second = bool;
        this.fourth = obj2;
        this.fifth = obj3;
        this.sixth = obj4;
        this.changed = i;
    }

    @Override // app.ui.func.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.unit;
        // kind decides which call is replayed. Any kind other than 0 and 1 goes to
        // LocationPermissionContent.
        switch (this.kind) {
            case 0:
                s composer = (s) obj;
                ((Number) obj2).intValue();
                UiHelpers.InstructionsPage((String) this.first, (CharSequence) this.second, (String) this.third, (ThunkFunction) this.fourth, (Modifier2) this.fifth, (ButtonColors) this.sixth, composer, t_2.M(this.changed | 1));
                return unitValue;
            case 1:
                s composer2 = (s) obj;
                ((Number) obj2).intValue();
                ((SubprocessContent) this.first).Content(this.third, (Boolean) this.second, this.fourth, this.fifth, this.sixth, composer2, t_2.M(this.changed) | 1);
                return unitValue;
            default:
                s composer3 = (s) obj;
                ((Number) obj2).intValue();
                ScreenHelpers.LocationPermissionContent((ButtonColors) this.sixth, (Step) this.first, (DalnoraState) this.third, (SerialDevice) this.second, (ThunkFunction) this.fourth, (ThunkFunction) this.fifth, composer3, t_2.M(this.changed | 1));
                return unitValue;
        }
    }
}
