/*
 * Holds a HeaderScaffold call as a two-argument function. The first argument is taken as the
 * composer, the second is ignored, and unit is returned.
 */
package app.ui.compose;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.dalnora.sync.SubprocessContent;

import app.lazy.UnitValue;

import app.logging.DalnoraUiHelpers;

import app.theme2.ButtonColors;

import app.ui.func.BinaryFunction;

import app.ui.func.ThunkFunction;

import java.util.List;

import util.Modifier2;

/**
 * Stored call to DalnoraUiHelpers.HeaderScaffold. It keeps every argument so the call can run
 * again with a new composer.
 */
public final class ComposableContent implements BinaryFunction {

    public final String title;
    public final SubprocessContent icon;
    public final String subtitle;
    public final List items;
    public final String label;
    public final String message;
    public final boolean enabled;
    public final ThunkFunction onClick;
    public final ThunkFunction onDismiss;
    public final ThunkFunction onAction;
    public final Modifier2 trailingIcon;
    public final boolean isError;
    public final ButtonColors colors;
    public final ButtonColors textStyle;
    public final BinaryFunction content;
    /**
     * Three flag ints kept exactly as given at construction; invoke adjusts only $changed.
     */
    public final int $changed;
    public final int $changed1;
    public final int $default;

    /**
     * Parameters map to fields in order, except that onLongClick is stored as onAction.
     */
    public ComposableContent(String str, SubprocessContent subprocessContent, String str2, List list, String str3, String str4, boolean z, ThunkFunction onClick, ThunkFunction onDismiss, ThunkFunction onLongClick, Modifier2 modifier2, boolean z2, ButtonColors colors, ButtonColors textStyle, BinaryFunction composableFunction, int $changed, int $changed1, int $default) {
        this.title = str;
        this.icon = subprocessContent;
        this.subtitle = str2;
        this.items = list;
        this.label = str3;
        this.message = str4;
        this.enabled = z;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onAction = onLongClick;
        this.trailingIcon = modifier2;
        this.isError = z2;
        this.colors = colors;
        this.textStyle = textStyle;
        this.content = composableFunction;
        this.$changed = $changed;
        this.$changed1 = $changed1;
        this.$default = $default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s composer = (s) obj;
        // Arguments are passed in constructor order, with the composer inserted before the flag
        // ints. $changed gets its lowest bit set before conversion, $changed1 is converted as is,
        // and $default passes straight through. For example, a stored $changed of 6 is passed as
        // 7.
        DalnoraUiHelpers.HeaderScaffold(this.title, this.icon, this.subtitle, this.items, this.label, this.message, this.enabled, this.onClick, this.onDismiss, this.onAction, this.trailingIcon, this.isError, this.colors, this.textStyle, this.content, composer, t_2.M(this.$changed | 1), t_2.M(this.$changed1), this.$default);
        return UnitValue.unit;
    }
}
