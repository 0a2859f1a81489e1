/*
 * A function object that takes a composer and a boxed int. It passes its four captured values and
 * the composer to b_2.k when switchingField is 0, and to b_2.m for any other value. The captured
 * int, with bit 0 set and passed through t_2.M, becomes the last argument. Unit is always
 * returned.
 */
package app.guide.actions;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;

public final class GuideActionButtons implements BinaryFunction {
    public final PermissionMarker $action;
    public final ThunkFunction $compute;
    /**
     * Although its name suggests a flag, this is an int that is forwarded as the last argument
     * after being OR-ed with 1.
     */
    public final int $isOnboarding;
    public final UnaryFunction $link;
    public final ThunkFunction $onDismiss;
    // Selects which composable this instance renders.
    public final int switchingField;

    public GuideActionButtons(PermissionMarker permissionMarker, UnaryFunction unaryFunction, ThunkFunction thunkFunction, ThunkFunction thunkFunction2, int i, int i2) {
        this.switchingField = i2;
        this.$action = permissionMarker;
        this.$link = unaryFunction;
        this.$compute = thunkFunction;
        this.$onDismiss = thunkFunction2;
        this.$isOnboarding = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchingField) {
            // The boxed second argument is unboxed but not used; only the composer and the
            // captured values reach the call.
            case 0:
                s composer = (s) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 turns, for example, 0 into 1 and 6 into 7, while 7 stays 7.
                int changed = t_2.M(this.$isOnboarding | 1);
                com.google.android.play.core.appupdate.b_2.k(this.$action, this.$link, this.$compute, this.$onDismiss, composer, changed);
                break;
            default:
                s composer2 = (s) obj;
                ((Integer) obj2).intValue();
                int changed2 = t_2.M(this.$isOnboarding | 1);
                com.google.android.play.core.appupdate.b_2.m(this.$action, this.$link, this.$compute, this.$onDismiss, composer2, changed2);
                break;
        }
        return UnitValue.unit;
    }
}
