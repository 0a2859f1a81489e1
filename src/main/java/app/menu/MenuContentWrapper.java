/*
 * Composable lambda that captures every argument of one DeviceSettingsHolder.MenuContent call.
 * These are the text, label, item layout and content, the leading and trailing icons, three
 * booleans, the event channel, style, shape and colors. Invoking it with a composer replays that
 * call with the captured values and adjusted flag words.
 */
package app.menu;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.dalnora.sync.SubprocessContent;
import app.events.EventChannelHolder;
import app.flow2.FieldLayout;
import app.flow2.FieldShape;
import app.styles.FieldStyle;
import app.ui.func.BinaryFunction;
import app.ui.func.TernaryFunction;

import app.lazy.UnitValue;

public final class MenuContentWrapper implements BinaryFunction {
    public final boolean enabled;
    public final boolean expanded;
    public final BinaryFunction labelContent;
    public final int changedDefault;
    public final boolean interactive;
    public final FieldStyle textStyle;
    public final FieldShape shape;
    public final CharSequence text;
    public final int changed;
    public final BinaryFunction trailingIcon;
    public final SubprocessContent colors;
    public final EventChannelHolder eventQueue;
    public final FieldLayout itemLayout;
    public final TernaryFunction itemContent;
    public final BinaryFunction leadingIcon;

    /**
     * The booleans map in order: z4 to enabled, z5 to expanded, z6 to interactive. endDrawer is
     * stored as labelContent.
     */
    public MenuContentWrapper(CharSequence charSequence, BinaryFunction endDrawer, FieldLayout itemLayout, TernaryFunction itemContent, BinaryFunction leadingIcon, BinaryFunction trailingIcon, boolean z4, boolean z5, boolean z6, EventChannelHolder eventChannelHolder, FieldStyle textStyle, FieldShape shape, SubprocessContent subprocessContent, int i, int i2) {
        this.text = charSequence;
        this.labelContent = endDrawer;
        this.itemLayout = itemLayout;
        this.itemContent = itemContent;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.enabled = z4;
        this.expanded = z5;
        this.interactive = z6;
        this.eventQueue = eventChannelHolder;
        this.textStyle = textStyle;
        this.shape = shape;
        this.colors = subprocessContent;
        this.changed = i;
        this.changedDefault = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s composer = (s) obj;
        ((Integer) obj2).getClass();
        // Only the first flags word gets its low bit set before t_2.M. changedDefault goes through
        // t_2.M unchanged.
        int arg43 = t_2.M(this.changed | 1);
        int arg44 = t_2.M(this.changedDefault);
        // Arguments are passed in constructor order, with the composer and both transformed flag
        // words at the end.
        DeviceSettingsHolder.MenuContent(this.text, this.labelContent, this.itemLayout, this.itemContent, this.leadingIcon, this.trailingIcon, this.enabled, this.expanded, this.interactive, this.eventQueue, this.textStyle, this.shape, this.colors, composer, arg43, arg44);
        return UnitValue.unit;
    }
}
