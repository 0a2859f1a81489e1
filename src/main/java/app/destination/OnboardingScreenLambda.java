/*
 * Deferred onboarding screen kept in generic slots. The constructor stores a NavHostController,
 * two flags, nine dependencies and a modifier, and case 0 of invoke casts each slot back to its
 * type and forwards everything to SharedHelpers.OnboardingScreen. The call matches
 * OnboardingContentLambda's except that the modifier is the stored Modifier2 instead of
 * FillSize.INSTANCE.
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

import util.Modifier2;

/**
 * Two renderers in one class: case 0 draws the onboarding screen (SharedHelpers.OnboardingScreen's restart) and case 1
 * the name text field (in OnboardingScreenLambdaUnbuiltKinds.java).
 * The generic fields first to tenth hold different types per case, and invoke casts them back.
 * Each constructor's storing order must therefore match its case's reading order.
 */
public final class OnboardingScreenLambda implements BinaryFunction {

    /**
     * The constructor here always sets 0. invoke throws IllegalStateException for any other value,
     * with a message such as "Unknown case 1".
     */
    public final int caseIndex;

    /**
     * Typed Object, so a value of the wrong type is caught only by the cast in invoke, as a
     * ClassCastException when the lambda is called.
     */
    public final Object first;
    /**
     * flagA and flagB are typed and bypass the slots, going straight to OnboardingScreen's second
     * and third parameters.
     */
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
    /**
     * Not a generic slot: it is passed as the modifier argument without a cast.
     */
    public final Modifier2 modifier;
    /**
     * Parameters fill second to tenth in declaration order, callbackAdapter into second and
     * authenticationViewModel into tenth, the same order case 0 casts them back in.
     */
    public OnboardingScreenLambda(NavHostController navController, boolean z, boolean z2, GetPrivacySettings callbackAdapter, GetChipolos requestFactory, GetDalnoraColor taggedDelegate, IsSessionValid remoteSource, AreAnyBondedChipolosOnSystem dispatchingCallback, OnboardingConnectivityNavigationHelper taggedDispatcher, ScreenViewTracker screenViewTracker, OnboardingEventsLogger firmwareUpdateAnalytics, SouthKoreanConsentHelper authenticationViewModel, Modifier2 modifier2, int i) { this.caseIndex = 0; this.first = navController; this.flagA = z; this.flagB = z2; this.second = callbackAdapter; this.third = requestFactory; this.fourth = taggedDelegate; this.fifth = remoteSource; this.sixth = dispatchingCallback; this.seventh = taggedDispatcher; this.eighth = screenViewTracker; this.ninth = firmwareUpdateAnalytics; this.tenth = authenticationViewModel; this.modifier = modifier2; }
    @Override // app.ui.func.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                NavHostController navController = (NavHostController) this.first;
                GetPrivacySettings callbackAdapter = (GetPrivacySettings) this.second;
                GetChipolos requestFactory = (GetChipolos) this.third;
                GetDalnoraColor taggedDelegate = (GetDalnoraColor) this.fourth;
                IsSessionValid remoteSource = (IsSessionValid) this.fifth;
                AreAnyBondedChipolosOnSystem dispatchingCallback = (AreAnyBondedChipolosOnSystem) this.sixth;
                OnboardingConnectivityNavigationHelper taggedDispatcher = (OnboardingConnectivityNavigationHelper) this.seventh;
                ScreenViewTracker screenViewDispatcher = (ScreenViewTracker) this.eighth;
                OnboardingEventsLogger firmwareAnalytics = (OnboardingEventsLogger) this.ninth;
                SouthKoreanConsentHelper authenticationViewModel = (SouthKoreanConsentHelper) this.tenth;
                // The second argument is cast to Integer and discarded right after this, so a
                // value of another type throws ClassCastException before the screen call.
                s composer = (s) obj;
                ((Integer) obj2).intValue();
                // The first argument, cast to s, goes in next to last; the final argument is
                // t_2.M(1).
                SharedHelpers.OnboardingScreen(navController, this.flagA, this.flagB, callbackAdapter, requestFactory, taggedDelegate, remoteSource, dispatchingCallback, taggedDispatcher, screenViewDispatcher, firmwareAnalytics, authenticationViewModel, this.modifier, composer, t_2.M(1));
                return UnitValue.unit;
            default:
                // Case 1 (the name text field, NameFieldComposables.NameTextField) and its constructor are in
                // OnboardingScreenLambdaUnbuiltKinds.java.
                throw new IllegalStateException("Unknown case " + this.caseIndex);
        }
    }
}
