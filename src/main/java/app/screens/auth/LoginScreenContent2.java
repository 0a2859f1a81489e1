/*
 * Each invoke either draws both fields or, when P rejects the changed bits, calls S and draws
 * nothing. Objects kept across invokes are fetched with M and stored with j0. The two
 * DispatchLambda modifiers and the email validator are built only while M still returns n_2.a. The
 * submit action and the visibility toggle are also rebuilt whenever a check on one of their inputs
 * returns true. A null label or supportText turns off that field's error.
 */
package app.screens.auth;

import androidx.compose.runtime.h_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s;
import app.accessibility.ClipModifier;
import app.async2.ScrollCallback;
import app.compat2.s1_2;
import app.compose.ui.DispatchLambda;
import app.compose.ui.TextComponents;
import app.coroutines.LambdaHolder;
import app.dimens.Dimens;
import app.focus.ThemeValue;
import app.forms.FieldKind;
import app.forms.FieldValidation;
import app.forms.FormAction;
import app.forms.NameTextFieldState;
import app.forms.ValidatorWrapper;
import app.layout.LayoutFill;
import app.layout.LayoutSize;
import app.layout.PaddingModifiersKt;
import app.lazy.UnitValue;
import app.theme2.AppColors;
import app.theme2.AppColorLocals;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;
import app.validation.ToggleNegationAction;
import net.dalnora.app.R;
import util.FillSize;
import util.Modifier2;

/**
 * Composable content of the login form: an email field and a password field.
 * Submitting from the password field clears focus and passes both texts to {@code onSubmit}.
 */
public final class LoginScreenContent2 implements BinaryFunction {

    public final NameTextFieldState emailState;
    public final ThemeValue focusManager;
    public final BinaryFunction onSubmit;
    public final NameTextFieldState passwordState;
    public final boolean passwordVisible;
    public final UnaryFunction onToggleVisibility;

    public final String label;
    public final String supportText;

    /**
     * Argument order is: label, used as the email field's error text; email state; focus manager;
     * submit callback; password state; then stringRes, which becomes the password field's support
     * text.
     */
    public LoginScreenContent2(String label, NameTextFieldState nameTextFieldState, ThemeValue themeValue, BinaryFunction onSubmit, NameTextFieldState state, String stringRes, boolean passwordVisible, UnaryFunction onToggleVisibility){
        this.label = label;
        this.emailState = nameTextFieldState;
        this.focusManager = themeValue;
        this.onSubmit = onSubmit;
        this.passwordState = state;
        this.supportText = stringRes;
        this.passwordVisible = passwordVisible;
        this.onToggleVisibility = onToggleVisibility;
    }

    @Override
    public Object invoke(Object composer, Object changed) {

        s composer2 = (s) composer;
        int changedVal = (Integer) changed;

        // When changedVal & 3 equals 2, the second argument is false. For example, changed 2
        // passes (0, false) and changed 3 passes (1, true).
        if (composer2.P(changedVal & 1, (changedVal & 3) != 2)) {
            String stringRes = s1_2.H(R.string.Field_Email, composer2);
            Object obj2 = composer2.M();
            h_2 a2 = n_2.a;
            // n_2.a is compared by reference. Only then is a new LambdaHolder made and handed to
            // j0; otherwise the object M returned is used as the validator.
            if (obj2 == a2) {
                obj2 = new LambdaHolder(16, (byte) 0);
                composer2.j0(obj2);
            }
            BinaryFunction validator = (BinaryFunction) obj2;
            FieldKind fieldKind = FieldKind.PRIMARY;
            ValidatorWrapper validatorWrapper = new ValidatorWrapper(validator);
            FieldValidation fieldValidation = new FieldValidation(fieldKind, validatorWrapper);
            ScrollCallback scrollCallback = new ScrollCallback(0, Boolean.FALSE, 6, 6, 113);
            FieldKind fieldKind2 = FieldKind.SECONDARY;
            String emailError = label;
            // A null label gives hasEmailError false and an empty error string. A label of
            // "Invalid" gives true and that text.
            boolean hasEmailError = emailError != null;
            String str = emailError == null ? "" : emailError;
            Object obj = composer2.M();
            if (obj == a2) {
                obj = new DispatchLambda(6);
                composer2.j0(obj);
            }
            UnaryFunction unaryFunction = (UnaryFunction) obj;
            FillSize fillSize = FillSize.INSTANCE;
            Modifier2 d2 = ClipModifier.apply(fillSize, false, unaryFunction);
            LayoutSize layoutSize = LayoutFill.FULL;
            Modifier2 d3 = d2.then(layoutSize);
            float sidePadding = Dimens.sidePadding;
            // Padding is sidePadding on the left and right, Dimens.firstFieldTop on top and 0
            // below. The password field uses Dimens.secondFieldTop in the same way.
            Modifier2 emailModifier = PaddingModifiersKt.padding(d3, sidePadding, Dimens.firstFieldTop, sidePadding, 0.0F, 8);
            NameTextFieldState email = emailState;
            TextComponents.TextField(email, emailModifier, false, fieldValidation, null, scrollCallback, null, fieldKind2, null, null,
                    hasEmailError, null, stringRes, null, null, 0L, 0L, 0L, null, null, 0L, null, 0L, null, 0.0F, 0.0F,
                    0L, 0L, 0L, str, null, 0L, 0L, 0L, 0.0F, composer2, 102260736, 0, 0, 2147442348, 251);

            String stringRes2 = s1_2.H(R.string.Field_Password, composer2);
            ScrollCallback scrollCallback2 = new ScrollCallback(0, null, 7, 2, 115);
            ThemeValue focus = focusManager;
            boolean focusChanged = composer2.h(focus);
            BinaryFunction submit = onSubmit;
            // The checks are joined with | and not ||, so h and f run on every input each time,
            // even after one of them returns true.
            boolean zS = focusChanged | composer2.f(submit) | composer2.f(email);
            NameTextFieldState password = passwordState;
            boolean submitChanged = zS | composer2.f(password);
            Object fieldComposerOps = composer2.M();
            // The submit action captures focus, submit, email and password, so it is rebuilt when
            // any check on them returns true. Otherwise an old action would keep references to the
            // inputs it was built with.
            if (submitChanged || fieldComposerOps == a2) {
                fieldComposerOps = new CredentialsSubmitAction(focus, submit, email, password);
                composer2.j0(fieldComposerOps);
            }
            FormAction submitAction = (FormAction) fieldComposerOps;
            String str4 = supportText;
            boolean z2 = str4 != null;
            // Only the gray1 color of the AppColors read through j is used; it is passed to
            // PasswordField.
            AppColors appColors = (AppColors) composer2.j(AppColorLocals.LocalAppColors);
            long j = appColors.gray1;
            String str3 = str4 == null ? "" : str4;
            Object obj3 = composer2.M();
            if (obj3 == a2) {
                obj3 = new DispatchLambda(7);
                composer2.j0(obj3);
            }
            Modifier2 y2 = PaddingModifiersKt.padding(ClipModifier.apply(fillSize, false, (UnaryFunction) obj3).then(layoutSize), sidePadding, Dimens.secondFieldTop, sidePadding, 0.0F, 8);
            UnaryFunction toggle = onToggleVisibility;
            boolean toggleChanged = composer2.f(toggle);
            boolean visible = passwordVisible;
            // The toggle is rebuilt when the check on toggle or on visible returns true. It holds
            // visible by value, so an old instance would keep the visibility it was built with.
            boolean zF = toggleChanged | composer2.g(visible);
            Object obj4 = composer2.M();
            if (zF || obj4 == a2) {
                obj4 = new ToggleNegationAction(toggle, visible, 1);
                composer2.j0(obj4);
            }
            TextComponents.PasswordField(password, y2, false, visible, null, scrollCallback2, submitAction, null, null, z2,
                    null, stringRes2, null, null, 0L, 0L, 0L, null, null, 0L, j, (ThunkFunction) obj4, 0.0F, 0.0F,
                    0L, 0L, 0L, str3, null, 0L, 0L, 0L, 0.0F, composer2, 12582912, 2097131116);
        } else {
            // Reached when P returns false: only S is called, and neither field is drawn.
            composer2.S();
        }
        return UnitValue.INSTANCE;
    }
}
