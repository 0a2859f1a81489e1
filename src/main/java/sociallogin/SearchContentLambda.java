/*
 * Composable content callback that draws one of three screens, chosen by kind: 0 the login screen,
 * 1 the pairing instructions screen, 2 the permissions screen. Each constructor fixes kind and
 * fills the same eleven generic slots plus flags with that screen's state and callbacks, and
 * invoke casts the slots back to those types and forwards them with the composer. Slots are
 * matched by position rather than by name, so a constructor and its case in invoke must change
 * together.
 */
package sociallogin;

import addflow.SwitchSettingsSupplier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.t_2;

import app.compat.MultiCaseAction;

import app.ui.dialogs.OutOfRangeViewState;

import domain.LoginFormState;

import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;

import lazy.FunctionMarker;
import app.lazy.UnitValue;

import app.model6.RetryState;

import net.dalnora.app.ui.common.search.SearchInstructions;

import privacy.onboarding.OnboardingActionReference;

import screens.UiUtilsKt;

import app.share.HelpActionHandler;

import app.util7.SharedHelpers;

public final class SearchContentLambda implements BinaryFunction {
    /**
     * Set to 0, 1 or 2 by the matching constructor and read only in invoke.
     */
    public final int kind;
    /**
     * Screen state: SocialLogInState, RetryState or OutOfRangeViewState for kinds 0, 1 and 2.
     */
    public final Object contentSource;
    /**
     * Holds LoginFormState for kind 0, SearchInstructions for kind 1, and a ThunkFunction action
     * for kind 2.
     */
    public final Object instructions;
    public final ThunkFunction onBack;
    public final ThunkFunction onSearch;
    public final ThunkFunction onClear;
    /**
     * onSelect and onOpen hold OnboardingActionReference values for kind 0 and HelpActionHandler
     * values for kind 1; kind 2 passes them on as plain thunks.
     */
    public final ThunkFunction onSelect;
    public final ThunkFunction onOpen;
    public final ThunkFunction onRetry;
    public final ThunkFunction onDismiss;
    /**
     * For kind 0, onLoad holds a SwitchSettingsSupplier.
     */
    public final ThunkFunction onLoad;
    /**
     * A UnaryFunction for kind 0, a ThunkFunction for kind 1 and a MultiCaseAction for kind 2.
     */
    public final FunctionMarker onReady;
    /**
     * Composer change flags from the caller, folded into the screen call in invoke.
     */
    public final int flags;

    /**
     * Kind 1: onHelpDismiss is stored in onLoad and onPrimaryAction in onReady.
     */
    public SearchContentLambda(RetryState retryState, SearchInstructions searchInstructions,
            ThunkFunction onBack, ThunkFunction onSearch, ThunkFunction onClear,
            HelpActionHandler onActionSelect, HelpActionHandler onActionOpen, ThunkFunction onRetry,
            ThunkFunction onDismiss, ThunkFunction onHelpDismiss, ThunkFunction onPrimaryAction, int flags) {
        this.kind = 1;
        this.contentSource = retryState;
        this.instructions = searchInstructions;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.onClear = onClear;
        this.onSelect = onActionSelect;
        this.onOpen = onActionOpen;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.onLoad = onHelpDismiss;
        this.onReady = onPrimaryAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                SocialLogInState socialLogInState = (SocialLogInState) this.contentSource;
                LoginFormState loginFormState = (LoginFormState) this.instructions;
                OnboardingActionReference onActionSelect = (OnboardingActionReference) this.onSelect;
                OnboardingActionReference onActionOpen = (OnboardingActionReference) this.onOpen;
                SwitchSettingsSupplier onHelpDismiss = (SwitchSettingsSupplier) this.onLoad;
                UnaryFunction onRetry = (UnaryFunction) this.onReady;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is set before t_2.M, so flags 6 are passed as t_2.M(7).
                int M = t_2.M(this.flags | 1);
                UiUtilsKt.LoginScreen(socialLogInState, loginFormState, this.onBack, this.onSearch,
                        this.onClear, onActionSelect, onActionOpen,
                        onHelpDismiss, this.onRetry, this.onDismiss, onRetry, composer, M);
                break;
            }
            case 1: {
                RetryState instructions = (RetryState) this.contentSource;
                SearchInstructions onSelect = (SearchInstructions) this.instructions;
                HelpActionHandler onOpen = (HelpActionHandler) this.onSelect;
                HelpActionHandler onRetry = (HelpActionHandler) this.onOpen;
                ThunkFunction onDismiss = (ThunkFunction) this.onReady;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int M2 = t_2.M(this.flags | 1);
                SharedHelpers.PairingInstructionsScreen(instructions, onSelect, this.onBack, this.onSearch,
                        this.onClear, onOpen, onRetry, this.onRetry, this.onDismiss, this.onLoad, onDismiss,
                        composer2, M2);
                break;
            }
            default: {
                OutOfRangeViewState viewState = (OutOfRangeViewState) this.contentSource;
                ThunkFunction onActionSelect2 = (ThunkFunction) this.instructions;
                MultiCaseAction onPrimaryAction = (MultiCaseAction) this.onReady;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 2 passes two values instead, t_2.M(1) and t_2.M(flags) unchanged, so flags
                // 6 give t_2.M(1) and t_2.M(6).
                int M3 = t_2.M(1);
                int M4 = t_2.M(this.flags);
                SharedHelpers.PermissionsScreen(viewState, this.onBack, this.onSearch,
                        this.onClear, this.onRetry, this.onDismiss, onActionSelect2, this.onSelect,
                        this.onOpen, this.onLoad, onPrimaryAction, composer3, M3, M4);
                break;
            }
        }
        return UnitValue.unit;
    }

    /**
     * Kind 0: the onSelect, onOpen and onRetry parameters are stored in the onRetry, onDismiss and
     * onReady slots.
     */
    public SearchContentLambda(SocialLogInState socialLogInState, LoginFormState loginFormState, ThunkFunction onBack,
            ThunkFunction onSearch, ThunkFunction onClear, OnboardingActionReference onActionSelect,
            OnboardingActionReference onActionOpen, SwitchSettingsSupplier onHelpDismiss, ThunkFunction onSelect,
            ThunkFunction onOpen, UnaryFunction onRetry, int flags) {
        this.kind = 0;
        this.contentSource = socialLogInState;
        this.instructions = loginFormState;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.onClear = onClear;
        this.onSelect = onActionSelect;
        this.onOpen = onActionOpen;
        this.onLoad = onHelpDismiss;
        this.onRetry = onSelect;
        this.onDismiss = onOpen;
        this.onReady = onRetry;
        this.flags = flags;
    }

    /**
     * Kind 2: onActionSelect is stored in instructions, and onReady holds the MultiCaseAction.
     */
    public SearchContentLambda(OutOfRangeViewState outOfRangeViewState, ThunkFunction onBack,
            ThunkFunction onSearch, ThunkFunction onClear, ThunkFunction onRetry,
            ThunkFunction onDismiss, ThunkFunction onActionSelect, ThunkFunction onSelect,
            ThunkFunction onOpen, ThunkFunction onLoad, MultiCaseAction onPrimaryAction,
            int i, int flags) {
        this.kind = 2;
        this.contentSource = outOfRangeViewState;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.onClear = onClear;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.instructions = onActionSelect;
        this.onSelect = onSelect;
        this.onOpen = onOpen;
        this.onLoad = onLoad;
        this.onReady = onPrimaryAction;
        this.flags = flags;
    }
}
