/*
 * Packs the arguments of one of three composable calls into shared fields, with kind recording
 * which call to make. invoke unpacks the fields by kind, rebuilds the changed flags and calls
 * PairingScaffold, PermissionsContent or ActionSheetLayout, returning the unit value. Every
 * constructor and its matching branch must agree on which field holds which argument, because the
 * casts depend on it.
 */
package app.pairing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compat.MultiCaseAction;
import app.compat2.IntrinsicsUtils;
import app.compose.ui.TextComponents;
import app.lazy.LambdaFunction;
import app.lazy.UnitValue;
import component.LocatedDeviceInfo;
import app.query.CydaVexOverviewViewState;
import app.share.HelpActionHandler;
import app.ui.func.BinaryFunction;
import app.ui.func.TernaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;

import util.Modifier2;

public final class SwitchedContentLambda implements BinaryFunction {
    /**
     * This is set only by the constructors, to 0, 1 or 2, and it picks the matching branch in
     * invoke.
     */
    public final int kind;

    /**
     * Holds the first argument of each call: LocatedDeviceInfo for kind 0,
     * CydaVexOverviewViewState for kind 1 and Modifier2 for kind 2.
     */
    public final Object owner;
    /**
     * These Object-typed slots let kind 2 store its Strings here while keeping the
     * ThunkFunction-typed slots for its thunks.
     */
    public final Object lambda4;
    public final Object lambda6;
    public final Object lambda5;
    public final ThunkFunction lambda1;
    public final ThunkFunction lambda2;
    public final ThunkFunction lambda3;
    /**
     * This must accept a UnaryFunction, a MultiCaseAction and a TernaryFunction, so each of them
     * is assignable to LambdaFunction.
     */
    public final LambdaFunction lambda7;
    public final int flags;

    /**
     * For kind 0, the fourth to seventh arguments are spread over lambda4, lambda6, lambda7 and
     * lambda5. The last int is the raw changed mask, despite its parameter name.
     */
    public SwitchedContentLambda(LocatedDeviceInfo state, ThunkFunction onCancelPairing, ThunkFunction onOpenBluetoothSettings, ThunkFunction onPairAgain, ThunkFunction onOpenLocationSettings, HelpActionHandler onContactSupport, UnaryFunction onScreenOpened, ThunkFunction onContinueWithoutLocation, int RecomposeScopeImplKt) {
        this.kind = 0;
        this.owner = state;
        this.lambda1 = onCancelPairing;
        this.lambda2 = onOpenBluetoothSettings;
        this.lambda3 = onPairAgain;
        this.lambda4 = onOpenLocationSettings;
        this.lambda6 = onContactSupport;
        this.lambda7 = onScreenOpened;
        this.lambda5 = onContinueWithoutLocation;
        this.flags = RecomposeScopeImplKt;
    }

    /**
     * For kind 1, the seven functions fill lambda1 to lambda7 in order, so PermissionsContent
     * later receives them in the same order as this constructor's parameters.
     */
    public SwitchedContentLambda(CydaVexOverviewViewState state, ThunkFunction onControllerReady, ThunkFunction onExecuteCommand, ThunkFunction onOrientationChange, ThunkFunction recents, ThunkFunction extended, ThunkFunction onClearRecentInput, MultiCaseAction onControllerDisposed, int RecomposeScopeImplKt) {
        this.kind = 1;
        this.owner = state;
        this.lambda1 = onControllerReady;
        this.lambda2 = onExecuteCommand;
        this.lambda3 = onOrientationChange;
        this.lambda4 = recents;
        this.lambda5 = extended;
        this.lambda6 = onClearRecentInput;
        this.lambda7 = onControllerDisposed;
        this.flags = RecomposeScopeImplKt;
    }

    /**
     * For kind 2, the three Strings go to lambda4, lambda5 and lambda6, and the thunks go to
     * lambda1, lambda2 and lambda3. The interleaving is rebuilt in invoke, so ActionSheetLayout
     * gets the arguments in this constructor's order.
     */
    public SwitchedContentLambda(Modifier2 owner, String lambda1, ThunkFunction lambda2, String lambda3, ThunkFunction lambda4, String lambda5, ThunkFunction lambda6, TernaryFunction lambda7, int RecomposeScopeImplKt) {
        this.kind = 2;
        this.owner = owner;
        this.lambda4 = lambda1;
        this.lambda1 = lambda2;
        this.lambda5 = lambda3;
        this.lambda2 = lambda4;
        this.lambda6 = lambda5;
        this.lambda3 = lambda6;
        this.lambda7 = lambda7;
        this.flags = RecomposeScopeImplKt;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        switch (this.kind) {
            case 0: {
                // The casts reverse the kind 0 constructor's field choices. Reading any slot under
                // another kind's type would throw ClassCastException.
                LocatedDeviceInfo state = (LocatedDeviceInfo) this.owner;
                ThunkFunction onOpenLocationSettings = (ThunkFunction) this.lambda4;
                HelpActionHandler onContactSupport = (HelpActionHandler) this.lambda6;
                UnaryFunction onScreenOpened = (UnaryFunction) this.lambda7;
                ThunkFunction onContinueWithoutLocation = (ThunkFunction) this.lambda5;
                Composer c = (Composer) composer;
                ((Integer) unused).getClass();
                // In every branch bit 0 is ORed into the stored flags before updateChangedFlags,
                // so a stored value of 6 goes in as 7.
                int g = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The order matches the kind 0 constructor: the three thunks, then the location,
                // support, screen-opened and continue handlers.
                PairingScreenKt.PairingScaffold(state, this.lambda1, this.lambda2, this.lambda3, onOpenLocationSettings, onContactSupport, onScreenOpened, onContinueWithoutLocation, c, g);
                break;
            } case 1: {
                // The local names differ from the kind 1 constructor's parameter names, but
                // lambda4, lambda5 and lambda6 still carry that constructor's fifth, sixth and
                // seventh arguments.
                CydaVexOverviewViewState state = (CydaVexOverviewViewState) this.owner;
                ThunkFunction onControllerReady = (ThunkFunction) this.lambda4;
                ThunkFunction onClearRecentInput = (ThunkFunction) this.lambda5;
                ThunkFunction onOrientationChange = (ThunkFunction) this.lambda6;
                MultiCaseAction onControllerDisposed = (MultiCaseAction) this.lambda7;
                Composer c = (Composer) composer;
                ((Integer) unused).getClass();
                int g = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The arguments reach PermissionsContent in exactly the order the kind 1
                // constructor took them.
                IntrinsicsUtils.PermissionsContent(state, this.lambda1, this.lambda2, this.lambda3, onControllerReady, onClearRecentInput, onOrientationChange, onControllerDisposed, c, g);
                break;
            } default: {
                // The default branch handles kind 2, the only remaining value the constructors can
                // set.
                Modifier2 modifier = (Modifier2) this.owner;
                String title = (String) this.lambda4;
                String message = (String) this.lambda5;
                String primaryText = (String) this.lambda6;
                TernaryFunction onSecondaryAction = (TernaryFunction) this.lambda7;
                Composer c = (Composer) composer;
                ((Integer) unused).getClass();
                int g = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The Strings and thunks are interleaved back into the kind 2 constructor's order:
                // title, first thunk, message, second thunk, primary text, third thunk, then the
                // TernaryFunction.
                TextComponents.ActionSheetLayout(modifier, title, this.lambda1, message, this.lambda2, primaryText, this.lambda3, onSecondaryAction, c, g);
            }
        }
        // Every branch returns the same unit value whichever composable ran.
        return UnitValue.unit;
    }
}
