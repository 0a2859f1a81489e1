package uikit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.s
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.destination.OnboardingContentLambda
import chipolocolor.GetDalnoraColor
import chipolos.GetChipolos
import connectivity.OnboardingConnectivityNavigationHelper
import consent.SouthKoreanConsentHelper
import eventloggers.OnboardingEventsLogger
import privacy.GetPrivacySettings
import session.IsSessionValid
import system.AreAnyBondedChipolosOnSystem

/**
 * The onboarding content of OnboardingActivity: hands what the activity passes to the program's onboarding graph,
 * SharedHelpers.OnboardingScreen, through its content lambda (OnboardingContentLambda, the empty modifier).
 * The getters and helpers without members yet (chipolos, colour, bonded check, connectivity helper,
 * events logger, Korean consent) reach the graph; no step in the files reads them.
 */
@Composable
fun OnboardingContent(
    navController: NavHostController,
    isSessionValid: Boolean,
    isPrivacySettingsShown: Boolean,
    privacySettingsGetter: GetPrivacySettings,
    chipolosGetter: GetChipolos,
    dalnoraColorGetter: GetDalnoraColor,
    sessionValidator: IsSessionValid,
    bondedDalnoraOnSystemChecker: AreAnyBondedChipolosOnSystem,
    onboardingConnectivityNavigationHelper: OnboardingConnectivityNavigationHelper,
    screenViewLogger: ScreenViewTracker,
    onboardingEventsLogger: OnboardingEventsLogger,
    southKoreanConsentHelper: SouthKoreanConsentHelper,
) {
    val content = remember(navController, isSessionValid, isPrivacySettingsShown) {
        OnboardingContentLambda(
            navController, isSessionValid, isPrivacySettingsShown, privacySettingsGetter, chipolosGetter,
            dalnoraColorGetter, sessionValidator, bondedDalnoraOnSystemChecker, onboardingConnectivityNavigationHelper,
            screenViewLogger, onboardingEventsLogger, southKoreanConsentHelper, 0,
        )
    }
    content.invoke(s.of(currentComposer), 0)
}
