/*
 * Captures every argument of one b_2.N call except the composer. It replays that call when invoked
 * with a composer and an Integer, and returns UnitValue.unit.
 */
package app.ui.content;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.lazy.UnitValue;

import app.ui.func.BinaryFunction;

import app.ui.func.ThunkFunction;

import graphics.IconImage;

import theme.ContentColors;

import util.Modifier2;

public final class SheetContentLambda implements BinaryFunction {
    public final String title;
    public final  IconImage icon;
    public final ThunkFunction content;
    public final Modifier2 shape;
    public final long durationMillis;
    public final String subtitle;
    public final  ContentColors colors;
    /**
     * Only this mask is altered before the call: changed | 1 sets the low bit, so 6 becomes 7, and
     * b_2.N receives the result of t_2.M on that. flags goes through as stored.
     */
    public final int changed;
    public final int  flags;

    public SheetContentLambda(String title, IconImage icon, ThunkFunction content, Modifier2 shape,
                              long durationMillis, String subtitle, ContentColors colors, int changed, int flags) {
        this.title = title;
        this.icon = icon;
        this.content = content;
        this.shape = shape;
        this.durationMillis = durationMillis;
        this.subtitle = subtitle;
        this.colors = colors;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        s composer = (s) composerValue;
        ((Integer) changedValue).getClass();
        int updatedChanged = t_2.M(changed | 1);
        com.google.android.gms.location.b_2.N(title, icon, content, shape, durationMillis, subtitle, colors, composer, updatedChanged, flags);
        return UnitValue.unit;
    }
}
