/*
 * Composable lambda with four kinds, each chosen by its constructor. Kind 0 calls
 * MenuComposables.Screen, kind 1 UiHelpers.SharingDeviceInfo, kind 2 PermissionUi.PermissionItem
 * and kind 3 ComposeHelpers.section. The Object fields are generic slots: each constructor fills
 * them in its own order, and invoke casts them back by kind. So a field's name describes its
 * content for only some kinds, and a slot change in a constructor must be matched in the same
 * invoke branch.
 */
package app.menu;

import androidx.compose.runtime.a1_2;
import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.dalnora.sync.SubprocessContent;
import app.flow2.InputLockController;
import app.guide.actions.PermissionMarker;
import app.lazy.UnitValue;
import app.permissions.PermissionUi;
import kotlinx.coroutines.CoroutineScope;
import app.quirks.UiHelpers;
import app.shareinfo.DeviceShareState;
import app.ui.compose2.ComposeHelpers;
import app.ui.compose2.ComposeState;
import app.ui.func.BinaryFunction;
import app.ui.func.TernaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;

import sharing.route.SharingRouteMarker;

import ui.window.WindowState;

import util.Modifier2;

public final class MenuLambda implements BinaryFunction {
    public final int kind;
    public final boolean flag;
    public final Object state;
    public final Object colors;
    public final Object onSelect;
    public final Object shape;
    public final Object modifier;
    /**
     * For kinds 0, 1 and 3 this is the caller's flags word. For kind 2 it holds the constructor's
     * i2.
     */
    public final int changed;

    /**
     * Kind 2 stores the two strings in state and colors, the marker in onSelect, the thunk in
     * shape and the modifier in modifier.
     */
    public MenuLambda(String str, String str2, PermissionMarker permissionMarker, ThunkFunction thunkFunction, Modifier2 modifier2, boolean z4, int i, int i2) {
        this.kind = 2;
        this.state = str;
        this.colors = str2;
        this.onSelect = permissionMarker;
        this.shape = thunkFunction;
        this.modifier = modifier2;
        this.flag = z4;
        this.changed = i2;
    }

    /**
     * Kind 3 stores the title in state, the compose state in colors, the modifier in onSelect, the
     * ternary content in shape and the thunk in modifier.
     */
    public MenuLambda(String str, boolean z4, ComposeState composeState, Modifier2 modifier2, TernaryFunction ternaryFunction, ThunkFunction thunkFunction, int i) {
        this.kind = 3;
        this.state = str;
        this.flag = z4;
        this.colors = composeState;
        this.onSelect = modifier2;
        this.shape = ternaryFunction;
        this.modifier = thunkFunction;
        this.changed = i;
    }

    /**
     * Kind 0 stores the window state in state, the input lock in colors, the scope in onSelect,
     * the mutable state in shape and the colors content in modifier.
     */
    public MenuLambda(WindowState windowState, InputLockController inputLockController, CoroutineScope coroutineScope, boolean z4, a1_2 mutableState, SubprocessContent subprocessContent, int i) {
        this.kind = 0;
        this.state = windowState;
        this.colors = inputLockController;
        this.onSelect = coroutineScope;
        this.flag = z4;
        this.shape = mutableState;
        this.modifier = subprocessContent;
        this.changed = i;
    }

    /**
     * Kind 1 stores the share state in state, the route marker in colors, the thunk in onSelect,
     * the unary callback in shape and the modifier in modifier.
     */
    public MenuLambda(boolean z4, DeviceShareState shareState, SharingRouteMarker routeMarker, ThunkFunction thunkFunction, UnaryFunction unaryFunction, Modifier2 modifier2, int i) {
        this.kind = 1;
        this.flag = z4;
        this.state = shareState;
        this.colors = routeMarker;
        this.onSelect = thunkFunction;
        this.shape = unaryFunction;
        this.modifier = modifier2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                WindowState windowState = (WindowState) this.state;
                InputLockController inputLockController = (InputLockController) this.colors;
                CoroutineScope coroutineScope = (CoroutineScope) this.onSelect;
                a1_2 mutableState = (a1_2) this.shape;
                SubprocessContent subprocessContent = (SubprocessContent) this.modifier;
                s composer = (s) obj;
                ((Integer) obj2).getClass();
                // The stored flags have their low bit set and are transformed by t_2.M before the
                // call.
                int changedFlags = t_2.M(this.changed | 1);
                MenuComposables.Screen(windowState, inputLockController, coroutineScope, this.flag, mutableState, subprocessContent, composer, changedFlags);
                return UnitValue.unit;
            case 1:
                s composer2 = (s) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = t_2.M(this.changed | 1);
                UiHelpers.SharingDeviceInfo(this.flag, (DeviceShareState) this.state, (SharingRouteMarker) this.colors, (ThunkFunction) this.onSelect, (UnaryFunction) this.shape, (Modifier2) this.modifier, composer2, changedFlags2);
                return UnitValue.unit;
            case 2:
                s composer3 = (s) obj;
                ((Integer) obj2).getClass();
                // Kind 2 builds its flags word from the constant 1 alone and passes the stored
                // changed value as a separate last argument.
                int changedFlags3 = t_2.M(1);
                PermissionUi.PermissionItem((String) this.state, (String) this.colors, (PermissionMarker) this.onSelect, (ThunkFunction) this.shape, (Modifier2) this.modifier, this.flag, composer3, changedFlags3, this.changed);
                return UnitValue.unit;
            default:
                s composer4 = (s) obj;
                ((Integer) obj2).getClass();
                // This is the default branch for kind 3, and it would also catch any other kind
                // value.
                int changedFlags4 = t_2.M(this.changed | 1);
                ComposeHelpers.section((String) this.state, this.flag, (ComposeState) this.colors, (Modifier2) this.onSelect, (TernaryFunction) this.shape, (ThunkFunction) this.modifier, composer4, changedFlags4);
                return UnitValue.unit;
        }
    }
}
