@file:JvmName("b5_2AddFlow")

package com.google.android.gms.internal.measurement

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.analytics.ScreenViewTracker
import app.analytics3.GuideAnalytics
import app.dalnora.actions.TrackerRequestFactory
import app.dalnora.add.DalnoraToAdd
import app.dalnora.add.ProductPicker
import app.dalnora.add.QuickPair
import app.dalnora.add.addDalnoraDestinations
import app.map.cluster.ClientCallbacks
import app.pairing.state.BeginnersGuideFeatureEligibility
import app.transition.TransitionActivity
import util.Modifier2

/**
 * The add-a-Dalnora flow's NavHost (AddDalnoraActivity's content) over the AddDalnoraRoute family:
 * it opens on QuickPair when the activity was started with a Dalnora to add, else on the product
 * picker, and logs a screen-view event on each destination change. It lives beside b5_2 as an
 * extension (called as b5_2.a) so the built b5_2 does not depend on the add flow's files. The
 * repository, key-value store, guide logger and guide helper reach the routes' view models through
 * the activity's view-model factory; the Xiaomi flag is kept for the callers' form.
 */
@Composable
fun b5_2.a(
    navController: NavController,
    dalnoraToAdd: DalnoraToAdd?,
    dalnoraRepository: TrackerRequestFactory,
    keyValueStore: ClientCallbacks,
    showDalnoraDoneScreen: Boolean,
    isXiaomiPermissionGranted: Boolean,
    beginnersGuideEventsLogger: GuideAnalytics,
    beginnersGuideNavigationHelper: BeginnersGuideFeatureEligibility,
    screenViewLogger: ScreenViewTracker,
    modifier: Modifier2?,
) {
    val navHostController = navController as NavHostController
    // The tracker listens to destination changes only while this content is shown.
    DisposableEffect(navHostController, screenViewLogger) {
        navHostController.addOnDestinationChangedListener(screenViewLogger)
        onDispose { navHostController.removeOnDestinationChangedListener(screenViewLogger) }
    }
    val activity = LocalActivity.current as? TransitionActivity
    val startDestination: Any = remember(dalnoraToAdd) {
        if (dalnoraToAdd != null) QuickPair(dalnoraToAdd) else ProductPicker.INSTANCE
    }
    NavHost(
        navController = navHostController,
        startDestination = startDestination,
        modifier = modifier ?: Modifier,
    ) {
        addDalnoraDestinations(navHostController, showDalnoraDoneScreen) { added ->
            activity?.setResult(if (added) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            activity?.finishWithResult(0)
        }
    }
}
