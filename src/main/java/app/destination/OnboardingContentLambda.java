package app.destination;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import request.RequestFactory;
import app.analytics.ScreenViewTracker;
import app.analytics3.FirmwareUpdateAnalytics;
import app.async2.TaggedDelegate;
import app.callback.CallbackAdapter;
import app.device2.DispatchingCallback;
import app.dispatch.AuthenticationViewModel;
import app.lazy.UnitValue;
import app.support.TaggedDispatcher;
import app.ui.func.BinaryFunction;
import app.util7.SharedHelpers;

import androidx.navigation.NavHostController;

import remote.RemoteSource;

import util.FillSize;

/**
 * Draws SharedHelpers.OnboardingScreen with the captured dependencies and FillSize.INSTANCE as its
 * modifier.
 */
public final class OnboardingContentLambda implements BinaryFunction {

    public final NavHostController navController;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final RequestFactory requestFactory; public final CallbackAdapter callbackAdapter; public final TaggedDelegate taggedDelegate; public final RemoteSource remoteSource; public final DispatchingCallback dispatchingCallback; public final TaggedDispatcher taggedDispatcher; public final ScreenViewTracker screenViewTracker; public final FirmwareUpdateAnalytics analytics; public final AuthenticationViewModel viewModel;
    
    /**
     * callbackAdapter comes before requestFactory both here and in the OnboardingScreen call.
     * Their types differ, so a swap fails to compile.
     */
    public OnboardingContentLambda(NavHostController navController, boolean z, boolean z2, CallbackAdapter callbackAdapter, RequestFactory requestFactory, TaggedDelegate taggedDelegate, RemoteSource remoteSource, DispatchingCallback dispatchingCallback, TaggedDispatcher taggedDispatcher, ScreenViewTracker screenViewDispatcher, FirmwareUpdateAnalytics firmwareAnalytics, AuthenticationViewModel authenticationViewModel, int i) {
        this.navController = navController;
        this.flagOne = z;
        this.flagTwo = z2;
        this.requestFactory = requestFactory;
        this.callbackAdapter = callbackAdapter;
        this.taggedDelegate = taggedDelegate;
        this.remoteSource = remoteSource;
        this.dispatchingCallback = dispatchingCallback;
        this.taggedDispatcher = taggedDispatcher;
        this.screenViewTracker = screenViewDispatcher;
        this.analytics = firmwareAnalytics;
        this.viewModel = authenticationViewModel;
    }

    @Override
    // app.ui.func.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        s composer = (s) obj;
        ((Integer) obj2).intValue();
        // Always passes t_2.M(1), whatever int argument arrived.
        SharedHelpers.OnboardingScreen(this.navController, this.flagOne, this.flagTwo, this.callbackAdapter, this.requestFactory, this.taggedDelegate, this.remoteSource, this.dispatchingCallback, this.taggedDispatcher, this.screenViewTracker, this.analytics, this.viewModel, FillSize.INSTANCE, composer, t_2.M(1));
        return UnitValue.unit;
    }

}
