/*
 * Function object of the same shape that replays either InstructionsContent or AlertDialog with
 * the arguments captured at construction. It also keeps a defaults mask that both calls take as
 * their final argument.
 */
package app.ringtone.compose;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.compose.ui.TextComponents;
import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.theme2.ButtonColors;
import app.dalnora.ui.UiHelpers;
import util.Modifier2;

import java.util.List;

public final class RingtoneListComposableLambda implements BinaryFunction {
    public final int kind;
    public final String firstText;
    public final String secondText;
    public final Object firstValue;
    public final CharSequence text;
    public final ThunkFunction firstAction;
    public final ThunkFunction secondAction;
    public final Object secondValue;
    public final Object thirdValue;
    public final int changed;
    /**
     * Passed through unchanged to the replayed call, unlike changed, which goes through t_2.M.
     */
    public final int defaults;

    /**
     * Kind 0 puts the list, modifier and button colors into the generic value slots, which invoke
     * casts back. The two texts and two actions keep their typed slots.
     */
    public RingtoneListComposableLambda(List list, CharSequence charSequence, String str, ThunkFunction thunkFunction, Modifier2 modifier2, ButtonColors buttonColors, String str2, ThunkFunction thunkFunction2, int i, int i2) {
        this.kind = 0;
        this.firstValue = list;
        this.text = charSequence;
        this.firstText = str;
        this.firstAction = thunkFunction;
        this.secondValue = modifier2;
        this.thirdValue = buttonColors;
        this.secondText = str2;
        this.secondAction = thunkFunction2;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Kind 1 puts the four strings into firstText, secondText, firstValue and text. The four
     * actions go into firstAction, secondAction, secondValue and thirdValue, in the order
     * AlertDialog takes them.
     */
    public RingtoneListComposableLambda(String str, String str2, String str3, String str4, ThunkFunction thunkFunction, ThunkFunction thunkFunction2, ThunkFunction thunkFunction3, ThunkFunction thunkFunction4, int i, int i2) {
        this.kind = 1;
        this.firstText = str;
        this.secondText = str2;
        this.firstValue = str3;
        this.text = str4;
        this.firstAction = thunkFunction;
        this.secondAction = thunkFunction2;
        this.secondValue = thunkFunction3;
        this.thirdValue = thunkFunction4;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // app.ui.func.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.unit;
        // Kind 0 replays InstructionsContent. Every other kind replays AlertDialog, where
        // firstValue and text are cast to String.
        switch (this.kind) {
            case 0:
                s composer = (s) obj;
                ((Number) obj2).intValue();
                UiHelpers.InstructionsContent((List) this.firstValue, this.text, this.firstText, this.firstAction, (Modifier2) this.secondValue, (ButtonColors) this.thirdValue, this.secondText, this.secondAction, composer, t_2.M(this.changed | 1), this.defaults);
                return unitValue;
            default:
                s composer2 = (s) obj;
                ((Number) obj2).intValue();
                TextComponents.AlertDialog(this.firstText, this.secondText, (String) this.firstValue, (String) this.text, this.firstAction, this.secondAction, (ThunkFunction) this.secondValue, (ThunkFunction) this.thirdValue, composer2, t_2.M(this.changed | 1), this.defaults);
                return unitValue;
        }
    }
}
