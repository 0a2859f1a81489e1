/*
 * Composable lambda that holds a size, a text style, a content lambda and changed flags. When
 * invoked with a composer, kind 0 calls MenuComposables.Content and every other kind calls
 * DeviceSettingsHolder.Settings, both with the same stored values.
 */
package app.menu;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import androidx.compose.ui.text.TextStyle;
import app.ui.func.BinaryFunction;

import app.lazy.UnitValue;

public final class MenuContentLambda implements BinaryFunction {
    public final int kind;
    public final long size;
    public final BinaryFunction content;
    public final TextStyle style;
    public final int changed;

    /**
     * The argument order differs from the fields: the trailing i2 is kind, and i is the changed
     * flags.
     */
    public MenuContentLambda(long j, TextStyle textStyleHolder, BinaryFunction endDrawer, int i, int i2) {
        this.kind = i2;
        this.size = j;
        this.style = textStyleHolder;
        this.content = endDrawer;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                s composer = (s) obj;
                ((Integer) obj2).intValue();
                // The low bit is set in the stored flags before t_2.M transforms them for the call
                // below.
                int i = this.changed | 1;
                int arg0 = t_2.M(i);
                MenuComposables.Content(this.size, this.style, this.content, composer, arg0);
                break;
            default:
                s composer2 = (s) obj;
                ((Integer) obj2).getClass();
                int i2 = this.changed | 1;
                int arg1 = t_2.M(i2);
                DeviceSettingsHolder.Settings(this.size, this.style, this.content, composer2, arg1);
                break;
        }
        return UnitValue.unit;
    }
}
