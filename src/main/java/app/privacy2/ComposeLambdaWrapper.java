/*
 * A two-argument lambda that draws one of two screens from the same title and three content
 * functions: switchIndex 0 calls LauncherActivityViewModel.showBririRen, and any other value calls
 * OverseasTransferScreen. Both branches take the composer from the first argument and pass the
 * result of t_2.M on the stored flags.
 */
package app.privacy2;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.lazy.UnitValue;

import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

import app.bririren.OverseasTransferScreenKt;

public final class ComposeLambdaWrapper implements BinaryFunction {
    public final int flags;
    public final String title;
    public final ThunkFunction content;
    public final ThunkFunction actions;
    public final ThunkFunction footer;
    public final int switchIndex;

    public ComposeLambdaWrapper(String str, ThunkFunction content, ThunkFunction actions, ThunkFunction footer, int flags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.title = str;
        this.content = content;
        this.actions = actions;
        this.footer = footer;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // switchIndex is fixed at construction, so each instance always draws the same screen.
        switch (switchIndex) {
            case 0:
                s composer = (s) obj;
                ((Integer) obj2).intValue();
                // The lowest bit is always set before the call, so flags 6 becomes 7 and flags 7
                // stays 7.
                int changed = t_2.M(this.flags | 1);
                ThunkFunction contentFunction = this.content;
                ThunkFunction actionsFunction = this.actions;
                ThunkFunction footerFunction = this.footer;
                LauncherActivityViewModel.showBririRen(this.title, contentFunction, actionsFunction, footerFunction, composer, changed);
                return UnitValue.unit;
            default:
                s composer2 = (s) obj;
                ((Integer) obj2).intValue();
                int changed2 = t_2.M(this.flags | 1);
                ThunkFunction contentFunction2 = this.content;
                ThunkFunction actionsFunction2 = this.actions;
                ThunkFunction footerFunction2 = this.footer;
                OverseasTransferScreenKt.OverseasTransferScreen(this.title, contentFunction2, actionsFunction2, footerFunction2, composer2, changed2);
                return UnitValue.unit;
        }
    }
}
