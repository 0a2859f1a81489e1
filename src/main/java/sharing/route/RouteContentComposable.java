/*
 * Re-invokes one of two row composables with captured arguments. The constructor taking text then
 * onClick sets variant 1 and renders SmallButtons.SmallButtonComposable. The one taking text then
 * enabled sets variant 0 and renders SubtitleRows.SubtitleRow.
 */
package sharing.route;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import om.z_2;

import ui.buttons.SmallButtons;
import ui.rows.SubtitleRows;

public final class RouteContentComposable
implements dn.e_2 {
    public final int variant;
    public final String text;
    public final dn.a_2 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final int changed;

    /**
     * The two constructors differ only in parameter order, and that order is what selects the
     * variant.
     */
    public RouteContentComposable(String text, dn.a_2 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, int changed) {
        this.variant = 1;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }

    public RouteContentComposable(String text, boolean enabled, dn.a_2 onClick, androidx.compose.ui.Modifier modifier, int changed) {
        this.variant = 0;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // In both branches the Integer argument is only null-checked. Each branch passes changed
        // with bit 0 set through t_2.M, so changed 0 becomes 1, along with the same captured
        // onClick, text, modifier and enabled.
        switch (this.variant) {
            default: {
                s composer = (s)object;
                ((Integer)object2).getClass();
                SmallButtons.SmallButtonComposable(t_2.M(this.changed | 1), composer, this.onClick, this.text, this.modifier, this.enabled);
                return z_2.a;
            }
            case 0: 
        }
        s composer = (s)object;
        ((Integer)object2).getClass();
        SubtitleRows.SubtitleRow(t_2.M(this.changed | 1), composer, this.onClick, this.text, this.modifier, this.enabled);
        return z_2.a;
    }
}
