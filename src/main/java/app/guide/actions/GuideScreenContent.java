/*
 * A function object that takes a composer and a boxed int and renders one of four screens, picked
 * by switchingField, from six captured Object fields. The same field holds a different type in
 * each mode; for example, $content is a SettingsItem in mode 0, a SelfieEvent in 1, a
 * NavController in 2 and a String in 3. Each branch casts to the type it expects, so a field
 * filled with the wrong type fails with ClassCastException when invoked. The general constructor
 * takes the mode explicitly, while the two typed constructors fix it at 3 and 1. Each call passes
 * a fixed value through t_2.M and returns unit.
 */
package app.guide.actions;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import com.google.android.gms.internal.measurement.g4_2;

import addflow.SwitchSettingsSupplier;

import app.analytics.ScreenViewTracker;
import app.dalnora.sync.SubprocessContent;
import login.LoginScreenKt;
import app.mainscreen.MainLayoutViewModel;
import app.selfie.SelfieEvent;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;
import app.util7.SharedHelpers;
import app.lazy.UnitValue;

import androidx.navigation.NavController;

import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom;
import net.dalnora.domain.dalnora.DalnoraId;

import privacy.onboarding.OnboardingActionReference;

import ui.Modifier;

public final class GuideScreenContent implements BinaryFunction {
    public final Object $content;
    public final Object $handler;
    public final Object $onAction;
    public final Object $onConfirm;
    public final Object $onDismiss;
    public final Object $state;
    // Selects which composable this instance renders.
    public final int switchingField;

    /**
     * Fields are filled by position: obj goes to $content, obj2 to $onAction, obj3 to $onDismiss,
     * obj4 to $onConfirm, obj5 to $handler and obj6 to $state. i2 selects the mode.
     */
    public GuideScreenContent(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i, int i2) {
        this.switchingField = i2;
        this.$content = obj;
        this.$onAction = obj2;
        this.$onDismiss = obj3;
        this.$onConfirm = obj4;
        this.$handler = obj5;
        this.$state = obj6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s composer = (s) obj;
        ((Integer) obj2).getClass();
        switch (this.switchingField) {
            case 0:
                // In mode 0, field names do not match roles: $onDismiss holds the UnaryFunction,
                // and $onConfirm, $handler and $state are passed as the three thunks in that
                // order.
                SettingsItem settingsItem = (SettingsItem) this.$content;
                PermissionMarker permissionMarker = (PermissionMarker) this.$onAction;
                UnaryFunction onAction = (UnaryFunction) this.$onDismiss;
                ThunkFunction firstCallback = (ThunkFunction) this.$onConfirm;
                ThunkFunction secondCallback = (ThunkFunction) this.$handler;
                ThunkFunction thirdCallback = (ThunkFunction) this.$state;
                com.google.android.play.core.appupdate.b_2.l(settingsItem, permissionMarker, onAction, firstCallback, secondCallback, thirdCallback, composer, t_2.M(1));
                break;
            case 1:
                // Mode 1 matches the SelfieEvent constructor: $onAction carries the
                // SubprocessContent and $onDismiss carries the UnaryFunction.
                SelfieEvent event = (SelfieEvent) this.$content;
                ThunkFunction requestStoragePermission = (ThunkFunction) this.$onConfirm;
                ThunkFunction requestCamera = (ThunkFunction) this.$handler;
                ThunkFunction successConfig = (ThunkFunction) this.$state;
                UnaryFunction onButtonClick = (UnaryFunction) this.$onDismiss;
                SubprocessContent state = (SubprocessContent) this.$onAction;
                // Unlike every other mode, which passes 1, this call passes 196609 through t_2.M.
                SharedHelpers.SelteZoScreen(event, requestStoragePermission, requestCamera, successConfig, onButtonClick, state, composer, t_2.M(196609));
                break;
            case 2:
                // Mode 2 has no typed constructor, so it is reached only through the general
                // constructor with i2 equal to 2.
                NavController navController = (NavController) this.$content;
                ScreenViewTracker screenViewTracker = (ScreenViewTracker) this.$onAction;
                DalnoraId dalnoraId = (DalnoraId) this.$onDismiss;
                StartedFrom startedFrom = (StartedFrom) this.$onConfirm;
                MainLayoutViewModel viewModel = (MainLayoutViewModel) this.$handler;
                Modifier modifier = (Modifier) this.$state;
                int changed = t_2.M(1);
                g4_2.b(navController, screenViewTracker, dalnoraId, startedFrom, viewModel, modifier, composer, changed);
                break;
            default:
                // Any switchingField outside 0 to 2 ends up here; the String constructor sets it
                // to 3 to reach this branch.
                String message = (String) this.$content;
                ThunkFunction onDismissRequest = (ThunkFunction) this.$onConfirm;
                ThunkFunction onRetry = (ThunkFunction) this.$handler;
                ThunkFunction onFail = (ThunkFunction) this.$state;
                OnboardingActionReference onboardingActionReference = (OnboardingActionReference) this.$onAction;
                SwitchSettingsSupplier switchSettingsSupplier = (SwitchSettingsSupplier) this.$onDismiss;
                LoginScreenKt.LoginScreen(message, onDismissRequest, onRetry, onFail, onboardingActionReference, switchSettingsSupplier, composer, t_2.M(1));
                break;
        }
        return UnitValue.unit;
    }

    /**
     * Fixes the mode at 3. The reference goes to $onAction and the supplier to $onDismiss,
     * matching the casts in the default branch.
     */
    public GuideScreenContent(String str, ThunkFunction thunkFunction, ThunkFunction thunkFunction2, ThunkFunction thunkFunction3, OnboardingActionReference onboardingActionReference, SwitchSettingsSupplier switchSettingsSupplier, int i) {
        this.switchingField = 3;
        this.$content = str;
        this.$onConfirm = thunkFunction;
        this.$handler = thunkFunction2;
        this.$state = thunkFunction3;
        this.$onAction = onboardingActionReference;
        this.$onDismiss = switchSettingsSupplier;
    }

    /**
     * Fixes the mode at 1. Its argument order differs from the general constructor: the
     * UnaryFunction is stored in $onDismiss and the SubprocessContent in $onAction.
     */
    public GuideScreenContent(SelfieEvent selfieEvent, ThunkFunction thunkFunction, ThunkFunction thunkFunction2, ThunkFunction thunkFunction3, UnaryFunction unaryFunction, SubprocessContent subprocessContent, int i) {
        this.switchingField = 1;
        this.$content = selfieEvent;
        this.$onConfirm = thunkFunction;
        this.$handler = thunkFunction2;
        this.$state = thunkFunction3;
        this.$onDismiss = unaryFunction;
        this.$onAction = subprocessContent;
    }
}
