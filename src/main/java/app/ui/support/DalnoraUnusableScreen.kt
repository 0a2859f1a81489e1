package app.ui.support

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.analytics.ScreenViewTracker
import app.analytics3.AppEventLogger
import app.di2.NavGraphLambda
import app.messagecenter.MessageListRoute
import app.screens.ComposableLambda

@Composable
fun DalnoraUnusableContent(
    navHostController: NavHostController,
    screenViewTracker: ScreenViewTracker,
    dalnoraUnusableStateEventsLogger: AppEventLogger,
    modifier: Modifier = Modifier,
) {
    // The cast throws if no activity hosts this composition.
    val context = LocalActivity.current as Activity
    val localContext = LocalContext.current

    // remember keeps the same transition objects across recompositions, so NavHost gets stable
    // arguments.
    val enterTransition = remember { NavGraphLambda(20) }
    val exitTransition = remember { NavGraphLambda(21) }
    val popEnterTransition = remember { NavGraphLambda(22) }
    val popExitTransition = remember { NavGraphLambda(23) }
    // The graph builder is recreated only when one of these keys changes; otherwise the same
    // instance is reused.
    val builder = remember(
        context,
        navHostController,
        dalnoraUnusableStateEventsLogger,
        localContext,
        screenViewTracker,
    ) {
        ComposableLambda(
            navHostController,
            screenViewTracker,
            context,
            dalnoraUnusableStateEventsLogger,
            localContext,
            6,
        )
    }

    // The graph opens on the message list.
    NavHost(
        navController = navHostController,
        startDestination = MessageListRoute.INSTANCE,
        modifier = modifier,
        enterTransition = enterTransition,
        exitTransition = exitTransition,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition,
        builder = builder,
    )
}
