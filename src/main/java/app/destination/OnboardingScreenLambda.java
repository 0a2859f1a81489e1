package app.destination;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import request.RequestFactory;
import app.analytics.ScreenViewTracker;
import app.analytics3.FirmwareUpdateAnalytics;
import app.devices.DeviceStateHolder;
import app.async2.NameFieldComposables;
import app.async2.SelectorActions;
import app.async2.TaggedDelegate;
import app.callback.CallbackAdapter;
import app.core.EditorOptions;
import app.device2.DispatchingCallback;
import app.dispatch.AuthenticationViewModel;
import app.events.EventChannelHolder;
import app.holder.ObjectHolder;
import app.layout.IntrinsicsUtils;
import app.lazy.UnitValue;
import androidx.compose.ui.text.TextStyle;
import app.support.TaggedDispatcher;
import app.ui.func.BinaryFunction;
import app.util7.SharedHelpers;

import androidx.navigation.NavHostController;

import graphics.VisualStyle;

import input.AdvancedSettings;
import input.InputMode;
import input.NameTextFieldState;
import input.SelectorConfiguration;

import remote.RemoteSource;

import util.Modifier2;

/**
 * Two renderers in one class: case 0 draws the onboarding screen and case 1 the name text field.
 * The generic fields first to tenth hold different types per case, and invoke casts them back.
 * Each constructor's storing order must therefore match its case's reading order.
 */
public final class OnboardingScreenLambda implements BinaryFunction {

    public final int caseIndex;

    public final Object first;
    public final boolean flagA;
    public final boolean flagB;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    public final Object tenth;
    public final Modifier2 modifier;
    /**
     * Case 0 stores navController, callbackAdapter, requestFactory, taggedDelegate, remoteSource,
     * dispatchingCallback, taggedDispatcher, screenViewTracker, analytics and viewModel into first
     * to tenth, in that order.
     */
    public OnboardingScreenLambda(NavHostController navController, boolean z, boolean z2, CallbackAdapter callbackAdapter, RequestFactory requestFactory, TaggedDelegate taggedDelegate, RemoteSource remoteSource, DispatchingCallback dispatchingCallback, TaggedDispatcher taggedDispatcher, ScreenViewTracker screenViewTracker, FirmwareUpdateAnalytics firmwareUpdateAnalytics, AuthenticationViewModel authenticationViewModel, Modifier2 modifier2, int i) { this.caseIndex = 0; this.first = navController; this.flagA = z; this.flagB = z2; this.second = callbackAdapter; this.third = requestFactory; this.fourth = taggedDelegate; this.fifth = remoteSource; this.sixth = dispatchingCallback; this.seventh = taggedDispatcher; this.eighth = screenViewTracker; this.ninth = firmwareUpdateAnalytics; this.tenth = authenticationViewModel; this.modifier = modifier2; }
    /**
     * Case 1 stores the DeviceStateHolder in first and the NameTextFieldState in second. third to
     * tenth take style, actions, configuration, event handler, visual style, editor options,
     * advanced settings and intrinsics utils in that order.
     */
    public OnboardingScreenLambda(boolean showNicknameField, DeviceStateHolder deviceStateHolder, NameTextFieldState nameTextFieldState, Modifier2 containerModifier, boolean showParticipationSelector, TextStyle selectorTextStyle, SelectorActions selectorActions, SelectorConfiguration selectorConfiguration, EventChannelHolder eventHandler, VisualStyle visualStyle, EditorOptions connectivityManager, AdvancedSettings advancedSettings, IntrinsicsUtils permissionHandler) { this.caseIndex = 1; this.flagA = showNicknameField; this.first = deviceStateHolder; this.second = nameTextFieldState; this.modifier = containerModifier; this.flagB = showParticipationSelector; this.third = selectorTextStyle; this.fourth = selectorActions; this.fifth = selectorConfiguration; this.sixth = eventHandler; this.seventh = visualStyle; this.eighth = connectivityManager; this.ninth = advancedSettings; this.tenth = permissionHandler; }
    @Override // app.ui.func.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                NavHostController navController = (NavHostController) this.first;
                CallbackAdapter callbackAdapter = (CallbackAdapter) this.second;
                RequestFactory requestFactory = (RequestFactory) this.third;
                TaggedDelegate taggedDelegate = (TaggedDelegate) this.fourth;
                RemoteSource remoteSource = (RemoteSource) this.fifth;
                DispatchingCallback dispatchingCallback = (DispatchingCallback) this.sixth;
                TaggedDispatcher taggedDispatcher = (TaggedDispatcher) this.seventh;
                ScreenViewTracker screenViewDispatcher = (ScreenViewTracker) this.eighth;
                FirmwareUpdateAnalytics firmwareAnalytics = (FirmwareUpdateAnalytics) this.ninth;
                AuthenticationViewModel authenticationViewModel = (AuthenticationViewModel) this.tenth;
                s composer = (s) obj;
                ((Integer) obj2).intValue();
                // Case 0 ignores its int argument and always passes t_2.M(1).
                SharedHelpers.OnboardingScreen(navController, this.flagA, this.flagB, callbackAdapter, requestFactory, taggedDelegate, remoteSource, dispatchingCallback, taggedDispatcher, screenViewDispatcher, firmwareAnalytics, authenticationViewModel, this.modifier, composer, t_2.M(1));
                return UnitValue.unit;
            default:
                Object value = this.first;
                Object obj3 = this.second;
                Object obj4 = this.third;
                Object obj5 = this.fourth;
                Object obj6 = this.fifth;
                Object obj7 = this.sixth;
                Object obj8 = this.seventh;
                Object obj9 = this.eighth;
                Object obj10 = this.ninth;
                Object obj11 = this.tenth;
                s sVar = (s) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // Case 1 passes bit 0 of the int and whether the low two bits equal 2 to sVar.P.
                // An int of 2 gives P(0, false), and 3 gives P(1, true). When P is false, sVar.S()
                // runs and nothing is drawn.
                if (sVar.P(iIntValue & 1, (iIntValue & 3) != 2)) {
                    // The DeviceStateHolder is read only when flagA is true. Otherwise null goes
                    // in as the holder, so first may then be null.
                    ObjectHolder objectHolder = this.flagA ? ((DeviceStateHolder) value).holder : null;
                    // Arguments keep the stored order: name state, modifier, flagB, holder, then
                    // third to tenth with InputMode.DEFAULT after the configuration.
                    NameFieldComposables.NameTextField((NameTextFieldState) obj3, this.modifier, this.flagB, objectHolder, (TextStyle) obj4, (SelectorActions) obj5, (SelectorConfiguration) obj6, InputMode.DEFAULT, (EventChannelHolder) obj7, (VisualStyle) obj8, (EditorOptions) obj9, (AdvancedSettings) obj10, (IntrinsicsUtils) obj11, true, sVar, 100663296, 1572864, 8192);
                } else {
                    sVar.S();
                }
                return UnitValue.unit;
        }
    }
}
