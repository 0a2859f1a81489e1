/*
 * Deferred onboarding screen. It captures a NavHostController, two flags and nine dependencies,
 * and on invoke forwards them all to SharedHelpers.OnboardingScreen with FillSize.INSTANCE as the
 * modifier argument. The call matches case 0 of OnboardingScreenLambda except for that fixed
 * modifier, where that class passes the Modifier2 it was given.
 */
package app.destination;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import chipolos.GetChipolos;
import app.analytics.ScreenViewTracker;
import eventloggers.OnboardingEventsLogger;
import chipolocolor.GetDalnoraColor;
import privacy.GetPrivacySettings;
import system.AreAnyBondedChipolosOnSystem;
import consent.SouthKoreanConsentHelper;
import app.lazy.UnitValue;
import connectivity.OnboardingConnectivityNavigationHelper;
import app.ui.func.BinaryFunction;
import app.util7.SharedHelpers;

import androidx.navigation.NavHostController;

import session.IsSessionValid;

import util.FillSize;

public final class OnboardingContentLambda implements BinaryFunction {

    public final NavHostController navController;
    /**
     * flagOne and flagTwo are passed unchanged as the second and third OnboardingScreen arguments.
     */
    public final boolean flagOne;
    public final boolean flagTwo;
    /**
     * The fields keep their own names; the constructor maps screenViewDispatcher,
     * firmwareAnalytics and authenticationViewModel onto screenViewTracker, analytics and
     * viewModel.
     */
    public final GetChipolos requestFactory; public final GetPrivacySettings callbackAdapter; public final GetDalnoraColor taggedDelegate; public final IsSessionValid remoteSource; public final AreAnyBondedChipolosOnSystem dispatchingCallback; public final OnboardingConnectivityNavigationHelper taggedDispatcher; public final ScreenViewTracker screenViewTracker; public final OnboardingEventsLogger analytics; public final SouthKoreanConsentHelper viewModel;
    
    /**
     * callbackAdapter comes before requestFactory both here and in the OnboardingScreen call.
     * Their types differ, so a swap fails to compile. The types are those OnboardingActivity hands
     * OnboardingContent, in its order.
     */
    public OnboardingContentLambda(NavHostController navController, boolean z, boolean z2, GetPrivacySettings callbackAdapter, GetChipolos requestFactory, GetDalnoraColor taggedDelegate, IsSessionValid remoteSource, AreAnyBondedChipolosOnSystem dispatchingCallback, OnboardingConnectivityNavigationHelper taggedDispatcher, ScreenViewTracker screenViewDispatcher, OnboardingEventsLogger firmwareAnalytics, SouthKoreanConsentHelper authenticationViewModel, int i) {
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
        // Both arguments are cast up front: the second to Integer, then dropped, so a value of
        // another type throws ClassCastException before OnboardingScreen is called.
        s composer = (s) obj;
        ((Integer) obj2).intValue();
        // The first argument, cast to s, goes in next to last, after FillSize.INSTANCE; the final
        // argument is t_2.M(1).
        SharedHelpers.OnboardingScreen(this.navController, this.flagOne, this.flagTwo, this.callbackAdapter, this.requestFactory, this.taggedDelegate, this.remoteSource, this.dispatchingCallback, this.taggedDispatcher, this.screenViewTracker, this.analytics, this.viewModel, FillSize.INSTANCE, composer, t_2.M(1));
        return UnitValue.unit;
    }

}
