/*
 * Composable body that emits the three password fields of the change-password form: current, new
 * and repeat, in that order. Each field reads its visibility flag, a placeholder string, the gray1
 * color and its error message, and gets a toggle built from ResetStateAction kind 0 that flips
 * that flag. Only the repeat field gets a field action, an ErrorCallback wrapping onNextFocus.
 * Each callback and semantics object is read back from the composer and rebuilt only when the slot
 * equals the empty marker or its watched input changed, so recompositions reuse the same
 * instances.
 */
package account.ui;

import androidx.compose.runtime.a1_2;

import app.accessibility.ClipModifier;
import app.async2.InputOptions;
import app.compat2.s1_2;
import app.compose.ui.TextComponents;
import app.dimens.Dimens;
import app.layout.LayoutSize;
import app.layout.PaddingModifiersKt;
import app.lazy.UnitValue;
import app.semantics.FieldSemantics;
import app.textfield.FieldActionCallback;
import androidx.compose.foundation.text.input.TextFieldState;
import app.theme2.AppColorLocals;
import app.theme2.AppColors;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;

import net.dalnora.app.R;

import util.FillSize;
import util.Modifier2;

public final class PasswordFieldsContent implements BinaryFunction {

    /**
     * Error message for the current field; null means no error, and a non-null value both sets the
     * field's error flag and is passed as its message.
     */
    public final String currentPassword;
    public final TextFieldState currentPasswordState;
    /**
     * Holder whose Boolean value decides whether the current password is shown; read on each run
     * of invoke and flipped by the field's toggle.
     */
    public final a1_2 currentPasswordVisible;
    public final String newPassword;
    public final TextFieldState newPasswordState;
    public final a1_2 newPasswordVisible;
    /**
     * Run by the repeat field's action through ErrorCallback kind 0; replacing this reference
     * makes the next run build a new ErrorCallback.
     */
    public final ThunkFunction onNextFocus;
    public final String repeatPassword;
    public final TextFieldState repeatPasswordState;
    public final a1_2 repeatPasswordVisible;

    public PasswordFieldsContent(String currentPassword, TextFieldState currentPasswordState, a1_2 currentPasswordVisible, String newPassword, TextFieldState newPasswordState, a1_2 newPasswordVisible, ThunkFunction thunkFunction, String repeatPassword, TextFieldState repeatPasswordState, a1_2 repeatPasswordVisible) {
        this.currentPassword = currentPassword;
        this.currentPasswordState = currentPasswordState;
        this.currentPasswordVisible = currentPasswordVisible;
        this.newPassword = newPassword;
        this.newPasswordState = newPasswordState;
        this.newPasswordVisible = newPasswordVisible;
        this.onNextFocus = thunkFunction;
        this.repeatPassword = repeatPassword;
        this.repeatPasswordState = repeatPasswordState;
        this.repeatPasswordVisible = repeatPasswordVisible;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.s composer = (androidx.compose.runtime.s) obj;
        int changed = (Integer) obj2;
        // The fields are emitted only when P accepts the low bits of changed; otherwise the else
        // branch calls S instead.
        if (composer.P(changed & 1, (changed & 3) != 2)) {
            String stringRes = s1_2.H(R.string.NetworkSettings_ChangePassword_CurrentPlaceholder, composer);
            a1_2 currentVisible = this.currentPasswordVisible;
            boolean currentShown = ((Boolean) currentVisible.getValue()).booleanValue();
            // Current and new fields use identical options; the repeat field's options differ only
            // in the fourth argument, 2 instead of 6.
            InputOptions currentOptions = new InputOptions(0, null, 7, 6, 115);
            String str = this.currentPassword;
            // The flag depends on presence alone, so an empty but non-null message still sets it.
            // Example: currentPassword null gives hasCurrentError false and str becomes "" before
            // it is passed.
            boolean hasCurrentError = str != null;
            long currentColor = ((AppColors) composer.j(AppColorLocals.LocalAppColors)).gray1;
            if (str == null) {
                str = "";
            }
            // This object has no watched input, so it is built once, when the slot equals the
            // empty marker, and reused on every later run.
            Object currentSemantics = composer.M();
            androidx.compose.runtime.h_2 empty = androidx.compose.runtime.n_2.a;
            if (currentSemantics == empty) {
                currentSemantics = new FieldSemantics(11);
                composer.j0(currentSemantics);
            }
            // Semantics on FillSize, then full width, then padding with Dimens.fieldSpacing as the
            // second padding value; all three fields use this chain with their own semantics
            // objects.
            Modifier2 currentModifier = PaddingModifiersKt.padding(ClipModifier.semantics(FillSize.INSTANCE, false, (UnaryFunction) currentSemantics).then(LayoutSize.fillWidth), 0.0f, Dimens.fieldSpacing, 0.0f, 0.0f, 13);
            // The toggle is tied to its holder, so a different holder forces a new
            // ResetStateAction instead of reusing the stored one.
            boolean currentVisibleChanged = composer.f(currentVisible);
            Object currentToggle = composer.M();
            if (currentVisibleChanged || currentToggle == empty) {
                currentToggle = new ResetStateAction(currentVisible, 0);
                composer.j0(currentToggle);
            }
            // The current field passes null in the field action slot, so only the toggle,
            // placeholder, error flag, message and color vary here.
            TextComponents.PasswordField(this.currentPasswordState, currentModifier, false, currentShown, null, currentOptions.getKeyboardOptions(), null, null, null, hasCurrentError, null, null, null, null, 0L, 0L, 0L, stringRes, null, 0L, currentColor, (ThunkFunction) currentToggle, 0.0f, 0.0f, 0L, 0L, 0L, str, null, 0L, 0L, 0L, 0.0f, composer, 12582912, 2096099180);
            String stringRes2 = s1_2.H(R.string.NetworkSettings_ChangePassword_NewPlaceholder, composer);
            a1_2 newVisible = this.newPasswordVisible;
            boolean newShown = ((Boolean) newVisible.getValue()).booleanValue();
            InputOptions newOptions = new InputOptions(0, null, 7, 6, 115);
            String str2 = this.newPassword;
            boolean hasNewError = str2 != null;
            long newColor = ((AppColors) composer.j(AppColorLocals.LocalAppColors)).gray1;
            if (str2 == null) {
                str2 = "";
            }
            Object newSemantics = composer.M();
            if (newSemantics == empty) {
                newSemantics = new FieldSemantics(9);
                composer.j0(newSemantics);
            }
            Modifier2 newModifier = PaddingModifiersKt.padding(ClipModifier.semantics(FillSize.INSTANCE, false, (UnaryFunction) newSemantics).then(LayoutSize.fillWidth), 0.0f, Dimens.fieldSpacing, 0.0f, 0.0f, 13);
            boolean newVisibleChanged = composer.f(newVisible);
            Object newToggle = composer.M();
            if (newVisibleChanged || newToggle == empty) {
                // The new and repeat fields get the same toggle as the current one: ResetStateAction
                // kind 0 flips the visibility flag.
                newToggle = new ResetStateAction(newVisible, 0);
                composer.j0(newToggle);
            }
            TextComponents.PasswordField(this.newPasswordState, newModifier, false, newShown, null, newOptions.getKeyboardOptions(), null, null, null, hasNewError, null, null, null, null, 0L, 0L, 0L, stringRes2, null, 0L, newColor, (ThunkFunction) newToggle, 0.0f, 0.0f, 0L, 0L, 0L, str2, null, 0L, 0L, 0L, 0.0f, composer, 12582912, 2096099180);
            String stringRes3 = s1_2.H(R.string.NetworkSettings_ChangePassword_NewCheckPlaceholder, composer);
            a1_2 repeatVisible = this.repeatPasswordVisible;
            boolean repeatShown = ((Boolean) repeatVisible.getValue()).booleanValue();
            InputOptions repeatOptions = new InputOptions(0, null, 7, 2, 115);
            // onNextFocus is the watched input for the repeat field's action, so a new thunk
            // rebuilds the ErrorCallback on the next run.
            boolean nextFocusChanged = composer.f(this.onNextFocus);
            ThunkFunction thunkFunction = this.onNextFocus;
            Object repeatAction = composer.M();
            if (nextFocusChanged || repeatAction == empty) {
                repeatAction = new ErrorCallback(0, thunkFunction);
                composer.j0(repeatAction);
            }
            FieldActionCallback fieldActionCallback = (FieldActionCallback) repeatAction;
            String str3 = this.repeatPassword;
            boolean hasRepeatError = str3 != null;
            long repeatColor = ((AppColors) composer.j(AppColorLocals.LocalAppColors)).gray1;
            if (str3 == null) {
                str3 = "";
            }
            Object repeatSemantics = composer.M();
            if (repeatSemantics == empty) {
                repeatSemantics = new FieldSemantics(10);
                composer.j0(repeatSemantics);
            }
            Modifier2 repeatModifier = PaddingModifiersKt.padding(ClipModifier.semantics(FillSize.INSTANCE, false, (UnaryFunction) repeatSemantics).then(LayoutSize.fillWidth), 0.0f, Dimens.fieldSpacing, 0.0f, 0.0f, 13);
            boolean repeatVisibleChanged = composer.f(repeatVisible);
            Object repeatToggle = composer.M();
            if (repeatVisibleChanged || repeatToggle == empty) {
                repeatToggle = new ResetStateAction(repeatVisible, 0);
                composer.j0(repeatToggle);
            }
            // Unlike the other two calls, this one passes fieldActionCallback, so the action on
            // the last field runs onNextFocus; its final mask argument also differs.
            TextComponents.PasswordField(this.repeatPasswordState, repeatModifier, false, repeatShown, null, repeatOptions.getKeyboardOptions(), fieldActionCallback, null, null, hasRepeatError, null, null, null, null, 0L, 0L, 0L, stringRes3, null, 0L, repeatColor, (ThunkFunction) repeatToggle, 0.0f, 0.0f, 0L, 0L, 0L, str3, null, 0L, 0L, 0L, 0.0f, composer, 12582912, 2096098924);
        } else {
            composer.S();
        }
        // Unit is returned whether the fields were emitted or skipped.
        return UnitValue.unit;
    }
}
