/*
 * Stores the login view state, the auth flow, a title and ten callbacks or suppliers, and forwards
 * them in captured order to LoginScreenKt.LoginScreen on each invoke. Two int values are kept:
 * flags is sent with its lowest bit set, and changed is sent as is. Both go through t_2.M first.
 */
package app.screens.auth;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import app.domain.AuthFlow;
import app.lazy.UnitValue;
import app.login2.LoginScreenKt;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;
import addflow.SwitchSettingsSupplier;
import privacy.onboarding.OnboardingActionReference;

/**
 * Composable lambda that renders {@link LoginScreenKt#LoginScreen} with the captured state and callbacks.
 */
public final class SignupFormLambda implements BinaryFunction {

    public final LoginViewState state;
    public final AuthFlow flow;
    public final String title;
    public final ThunkFunction onEmailChange;
    public final ThunkFunction onPasswordChange;
    public final BinaryFunction onSubmit;
    public final UnaryFunction onNavigateBack;
    public final ThunkFunction onForgotPassword;
    public final ThunkFunction onSignUp;
    public final ThunkFunction onPrivacy;
    public final UnaryFunction onClose;
    public final OnboardingActionReference onboardingAction;
    public final SwitchSettingsSupplier switchSettings;
    public final int flags;
    public final int changed;

    /**
     * The last two ints are flags and then changed. Swapping them would put the wrong value
     * through the bit-setting step in invoke.
     */
    public SignupFormLambda(LoginViewState state, AuthFlow flow, String title,
                             ThunkFunction onEmailChange, ThunkFunction onPasswordChange,
                             BinaryFunction onSubmit, UnaryFunction onNavigateBack,
                             ThunkFunction onForgotPassword, ThunkFunction onSignUp,
                             ThunkFunction onPrivacy, UnaryFunction onClose,
                             OnboardingActionReference onboardingAction,
                             SwitchSettingsSupplier switchSettings, int flags, int changed) {
        this.state = state;
        this.flow = flow;
        this.title = title;
        this.onEmailChange = onEmailChange;
        this.onPasswordChange = onPasswordChange;
        this.onSubmit = onSubmit;
        this.onNavigateBack = onNavigateBack;
        this.onForgotPassword = onForgotPassword;
        this.onSignUp = onSignUp;
        this.onPrivacy = onPrivacy;
        this.onClose = onClose;
        this.onboardingAction = onboardingAction;
        this.switchSettings = switchSettings;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * The changed parameter here shadows the field of the same name, so the field is reached only
     * through this.changed. The parameter is just cast to Integer, which throws on any other type.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        s composer2 = (s) composer;
        ((Integer) changed).getClass();
        // With flags 4, flags | 1 gives 5, and flags 5 stays 5. The stored changed, for example 0,
        // goes through t_2.M with its bits unaltered.
        int changed2 = t_2.M(this.flags | 1);
        int changed3 = t_2.M(this.changed);
        LoginScreenKt.LoginScreen(state, flow, title, onEmailChange, onPasswordChange,
                onSubmit, onNavigateBack, onForgotPassword, onSignUp, onPrivacy,
                onClose, onboardingAction, switchSettings, composer2, changed2, changed3);
        return UnitValue.INSTANCE;
    }
}
