/*
 * Holds every argument of one ComposeHelpers.PermissionScreen call and repeats that call each time
 * it is invoked with two arguments, then returns z_2.a. The first argument is passed on as the s
 * parameter, and the second is only checked for null. kind picks a branch, but both branches make
 * the same call.
 */
package app.permission2;

import androidx.compose.runtime.s;

import androidx.compose.runtime.t_2;

import app.dalnora.detail2.DeviceState;

import app.guide.actions.DeviceSettingType;

import app.livedata.ComposeHelpers;

import app.permission3.Step;

import app.serial.SerializableMarker;

import app.theme2.ButtonColors;

import om.z_2;

public final class ComposeContentLambda implements dn.e_2 {
    public final int kind;
    public final DeviceSettingType state;
    public final SerializableMarker composer;
    public final DeviceState content;
    public final Step typography;
    public final ButtonColors colors;
    public final dn.a_2 onClick;
    public final dn.a_2 onLongClick;
    public final dn.a_2 onBack;
    public final dn.a_2 onFocus;
    /**
     * Passed on with its lowest bit set, through t_2.M; changed is passed on unchanged.
     */
    public final int flags;
    public final int changed;

    public ComposeContentLambda(final DeviceSettingType state, final SerializableMarker composer, final DeviceState content, final Step typography, final ButtonColors colors, final dn.a_2 onClick, final dn.a_2 onLongClick, final dn.a_2 onBack, final dn.a_2 onFocus, final int flags, final int changed, final int kind) {
        super();
        this.kind = kind;
        this.state = state;
        this.composer = composer;
        this.content = content;
        this.typography = typography;
        this.colors = colors;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onBack = onBack;
        this.onFocus = onFocus;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                // getClass() throws NullPointerException when o2 is null, so a null second
                // argument fails before PermissionScreen runs.
                o2.getClass();
                // Example: flags 6 gives 6 | 0x1 = 7 as the argument to t_2.M, and flags 7 stays
                // 7.
                ComposeHelpers.PermissionScreen(this.state, this.composer, this.content, this.typography, this.colors, this.onClick, this.onLongClick, this.onBack, this.onFocus, (s) o, t_2.M(this.flags | 0x1), this.changed);
                return z_2.a;
            }
            case 0: {
                o2.getClass();
                ComposeHelpers.PermissionScreen(this.state, this.composer, this.content, this.typography, this.colors, this.onClick, this.onLongClick, this.onBack, this.onFocus, (s) o, t_2.M(this.flags | 0x1), this.changed);
                return z_2.a;
            }
        }
    }
}
