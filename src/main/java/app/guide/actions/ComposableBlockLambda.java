/*
 * Two-argument function object that calls one of seven composer-taking functions, chosen by
 * caseIndex, with five captured values plus a flags int. invoke receives the composer as p1 and an
 * Integer as p2, casts the five untyped fields to the parameter types the chosen case expects, and
 * returns UnitValue.unit. Which field feeds which parameter differs per case, so whoever fills the
 * fields must match the reading order of that case. The typed constructors fix caseIndex at 1 and
 * 3; every other case is reached only through the generic constructor.
 */
package app.guide.actions;

import account.ui.PasswordState;
import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import app.analytics2.TrackerState;
import app.exec.ComposeHelpers;
import app.lazy.UnitValue;
import app.quirks.UiHelpers;
import component.LocatedDeviceInfo;
import app.theme2.ButtonColors;
import app.dalnora.sync.SubprocessContent;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.TernaryFunction;
import app.ui.func.UnaryFunction;
import app.util7.SharedHelpers;
import firmwareupdate.FirmwareUpdateViewState;
import graphics.ColorValue;
import productlist.EditModeState;
import productlist.HiddenProductListState;
import productlist.ProductListScreens;
import productlist.ProductListState;

public final class ComposableBlockLambda implements BinaryFunction {
    // Selects which composable invoke() forwards the captured values to.
    public final int caseIndex;
    /**
     * Main subject of each case (view state, device info, theme or product list), cast to a
     * different type in each case.
     */
    public final Object context;
    public final Object onSettings;
    public final Object state;
    public final Object onRequest;
    public final Object onDismiss;
    /**
     * Combined with 1 and passed through t_2.M as the last argument of each call.
     */
    public final int flags;

    /**
     * Fills caseIndex 1 (ForgotPasswordScreen); state must be a LambdaDispatcher, because case 1
     * casts it back to that type.
     */
    public ComposableBlockLambda(LocatedDeviceInfo context, ThunkFunction onSettings, LambdaDispatcher state, UnaryFunction onRequest, ThunkFunction onDismiss, int flags) {
        this.caseIndex = 1;
        this.context = context;
        this.onSettings = onSettings;
        this.state = state;
        this.onRequest = onRequest;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    /**
     * Fills caseIndex 3 (ActionSheetContent); onDismiss is the third parameter here, and case 3
     * hands it on as the install callback.
     */
    public ComposableBlockLambda(FirmwareUpdateViewState context, ThunkFunction onSettings, ThunkFunction onDismiss, ThunkFunction state, ThunkFunction onRequest, int flags) {
        this.caseIndex = 3;
        this.context = context;
        this.onSettings = onSettings;
        this.onDismiss = onDismiss;
        this.state = state;
        this.onRequest = onRequest;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0: {
                // Reached only through the generic constructor; context must implement
                // PermissionMarker or the cast throws.
                PermissionMarker viewStateModel = (PermissionMarker) this.context;
                UnaryFunction onAction = (UnaryFunction) this.onRequest;
                ThunkFunction onDismiss = (ThunkFunction) this.onSettings;
                ThunkFunction onContinue = (ThunkFunction) this.onDismiss;
                ThunkFunction onLogin = (ThunkFunction) this.state;
                // p2 is unboxed and discarded below; a p2 that is not an Integer throws
                // ClassCastException.
                s composer = (s) p1;
                ((Integer) p2).intValue();
                com.google.android.play.core.appupdate.b_2.n(viewStateModel, onAction, onDismiss, onContinue, onLogin, composer, t_2.M(flags | 1));
                break;
            }
            case 1: {
                // Reads the fields in the layout that the first constructor sets.
                LocatedDeviceInfo info = (LocatedDeviceInfo) this.context;
                ThunkFunction Register = (ThunkFunction) this.onSettings;
                LambdaDispatcher onAction = (LambdaDispatcher) this.state;
                UnaryFunction onBack = (UnaryFunction) this.onRequest;
                ThunkFunction onForgotPassword = (ThunkFunction) this.onDismiss;
                s composer = (s) p1;
                ((Integer) p2).intValue();
                ComposeHelpers.ForgotPasswordScreen(info, Register, onAction, onBack, onForgotPassword, composer, t_2.M(flags | 1));
                break;
            }
            case 2: {
                // onRequest must hold a Float and onSettings a ColorValue; onDismiss and state go
                // to render uncast.
                SubprocessContent viewModel = (SubprocessContent) this.context;
                Float onAction = (Float) this.onRequest;
                ColorValue onAction2 = (ColorValue) this.onSettings;
                s composer = (s) p1;
                ((Integer) p2).intValue();
                viewModel.render(onAction, onAction2, this.onDismiss, this.state, composer, t_2.M(this.flags) | 1);
                break;
            }
            case 3: {
                FirmwareUpdateViewState state = (FirmwareUpdateViewState) this.context;
                ThunkFunction onSettings = (ThunkFunction) this.onSettings;
                ThunkFunction onInstall = (ThunkFunction) this.onDismiss;
                ThunkFunction eraseAndInstall = (ThunkFunction) this.state;
                ThunkFunction onAction = (ThunkFunction) this.onRequest;
                s composer = (s) p1;
                ((Integer) p2).intValue();
                SharedHelpers.ActionSheetContent(state, onSettings, onInstall, eraseAndInstall, onAction, composer, t_2.M(flags | 1));
                break;
            }
            case 4: {
                // Five fields feed b_2.h: context as ButtonColors, onRequest as TrackerState, and
                // the remaining three as thunks.
                ButtonColors theme = (ButtonColors) this.context;
                TrackerState trackerState = (TrackerState) this.onRequest;
                ThunkFunction msg = (ThunkFunction) this.onSettings;
                ThunkFunction onAction = (ThunkFunction) this.onDismiss;
                ThunkFunction onDismiss = (ThunkFunction) this.state;
                s composer = (s) p1;
                ((Integer) p2).intValue();
                no.nordicsemi.android.support.v18.scanner.b_2.h(theme, trackerState, msg, onAction, onDismiss, composer, t_2.M(flags | 1));
                break;
            }
            case 5: {
                // onSettings and onDismiss pass uncast, so ProductListContent decides their types;
                // context, onRequest and state must be the three list states.
                ProductListState portableProductList = (ProductListState) this.context;
                HiddenProductListState hiddenProductList = (HiddenProductListState) this.onRequest;
                EditModeState editMode = (EditModeState) this.state;
                s composer = (s) p1;
                ((Integer) p2).intValue();
                ProductListScreens.ProductListContent(portableProductList, hiddenProductList, this.onSettings, this.onDismiss, editMode, composer, t_2.M(flags | 1));
                break;
            }
            default: {
                // Any caseIndex outside 0 to 5, including negatives, lands here and renders
                // PasswordChangeContent.
                PasswordState passwordState = (PasswordState) this.context;
                TernaryFunction onSave = (TernaryFunction) this.onRequest;
                ThunkFunction onRequest = (ThunkFunction) this.onSettings;
                ThunkFunction onContinue = (ThunkFunction) this.onDismiss;
                ThunkFunction onForgotPassword = (ThunkFunction) this.state;
                s composer = (s) p1;
                ((Integer) p2).intValue();
                UiHelpers.PasswordChangeContent(passwordState, onSave, onRequest, onContinue, onForgotPassword, composer, t_2.M(flags | 1));
                break;
            }
        }
        // Unit result; the rendering happens as a side effect of the call above.
        return UnitValue.unit;
    }

    // Generic form used by the remaining cases; caseIndex is passed explicitly.
    public ComposableBlockLambda(Object context, Object onRequest, Object onSettings, Object onDismiss, Object state, int flags, int caseIndex) {
        // Parameter order here is context, onRequest, onSettings, onDismiss, state, unlike the
        // typed constructors, so callers must place each value by the field its case reads.
        this.caseIndex = caseIndex;
        this.context = context;
        this.onRequest = onRequest;
        this.onSettings = onSettings;
        this.onDismiss = onDismiss;
        this.state = state;
        this.flags = flags;
    }
}
