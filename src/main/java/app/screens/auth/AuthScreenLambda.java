/*
 * Captures the login view state, the auth flow, both text field states, two booleans and eight
 * callbacks or suppliers. On each invoke it passes them unchanged to LoginScreenKt.LoginContent
 * along with the composer. The changed argument only has to be an Integer, and a fixed constant
 * run through t_2.M is sent in its place.
 */
package app.screens.auth;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import app.domain.AuthFlow;
import app.forms.NameTextFieldState;
import app.lazy.UnitValue;
import app.login2.LoginScreenKt;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;
import addflow.SwitchSettingsSupplier;
import privacy.onboarding.OnboardingActionReference;

/**
 * Composable lambda that renders {@link LoginScreenKt#LoginContent} with the captured state and callbacks.
 */
public final class AuthScreenLambda implements BinaryFunction {

    public final LoginViewState state;
    public final AuthFlow flow;
    public final NameTextFieldState emailState;
    public final NameTextFieldState passwordState;
    public final boolean enabled;
    public final boolean visible;
    public final ThunkFunction onNavigate;
    public final UnaryFunction onLoginClick;
    public final ThunkFunction onSignupClick;
    public final BinaryFunction onForgot;
    public final UnaryFunction onSubmitClick;
    public final ThunkFunction onClose;
    public final OnboardingActionReference onboardingAction;
    public final SwitchSettingsSupplier switchSettings;

    /**
     * The argument order matches the order in which invoke forwards them, so the fields line up
     * one-for-one. The two booleans, enabled and visible, sit between the field states and the
     * callbacks.
     */
    public AuthScreenLambda(LoginViewState state, AuthFlow flow,
                             NameTextFieldState emailState, NameTextFieldState passwordState,
                             boolean enabled, boolean visible,
                             ThunkFunction onNavigate, UnaryFunction onLoginClick,
                             ThunkFunction onSignupClick, BinaryFunction onForgot,
                             UnaryFunction onSubmitClick, ThunkFunction onClose,
                             OnboardingActionReference onboardingAction,
                             SwitchSettingsSupplier switchSettings, int flags) {
        this.state = state;
        this.flow = flow;
        this.emailState = emailState;
        this.passwordState = passwordState;
        this.enabled = enabled;
        this.visible = visible;
        this.onNavigate = onNavigate;
        this.onLoginClick = onLoginClick;
        this.onSignupClick = onSignupClick;
        this.onForgot = onForgot;
        this.onSubmitClick = onSubmitClick;
        this.onClose = onClose;
        this.onboardingAction = onboardingAction;
        this.switchSettings = switchSettings;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        s composer2 = (s) composer;
        ((Integer) changed).getClass();
        // The cast just above makes a non-Integer changed throw ClassCastException before anything
        // is drawn. Otherwise its value is ignored, and the same constant is passed on every call.
        int changed2 = t_2.M(1572865);
        // Every captured field is forwarded in declaration order, so adding a field means
        // inserting it at the matching position here.
        LoginScreenKt.LoginContent(state, flow, emailState, passwordState, enabled, visible,
                onNavigate, onLoginClick, onSignupClick, onForgot, onSubmitClick, onClose,
                onboardingAction, switchSettings, composer2, changed2);
        return UnitValue.INSTANCE;
    }
}
