/*
 * Hosts the message centre's navigation in Compose: a NavHost starts at the message list, and its
 * unusable-dalnora messages open one of three guide screens, each a title bar, a divider and
 * paragraphs of text. While the content is in composition, the screen view tracker is registered
 * as a destination listener. The graph builder is remembered against its keys, and the transitions
 * come from lambdas remembered once.
 */
package app.ui.support

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.compose.ui.TextComponents
import app.dalnora.detail2.UnusableNewPhoneSubprocess
import app.dalnora.detail2.UnusableRemovedFromFindHubSubprocess
import app.dalnora.detail2.UnusableSwitchedFromIOSSubprocess
import net.dalnora.app.R
import app.analytics.ScreenViewTracker
import app.analytics3.AppEventLogger
import app.di2.NavGraphLambda
import app.serialization2.DalnoraIdNavType
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import net.dalnora.domain.dalnora.DalnoraId
import app.messagecenter.MessageListRoute
import app.messagecenter.MessageListScreen

@Composable
fun DalnoraUnusableContent(
    navHostController: NavHostController,
    screenViewTracker: ScreenViewTracker,
    dalnoraUnusableStateEventsLogger: AppEventLogger,
    modifier: Modifier = Modifier,
) {
    // The cast throws if there is no hosting activity, so this content must be composed inside
    // one.
    val context = LocalActivity.current as Activity
    val localContext = LocalContext.current
    // The tracker logs a screen view for each destination while this content is shown.
    DisposableEffect(navHostController, screenViewTracker) {
        navHostController.addOnDestinationChangedListener(screenViewTracker)
        // Removing the listener on dispose, including when a key changes, keeps the same tracker
        // from being registered twice on the controller.
        onDispose { navHostController.removeOnDestinationChangedListener(screenViewTracker) }
    }

    // These are created once per composition and their results are cast in NavHost, so each must
    // return an EnterTransition or ExitTransition as its slot expects, or the cast fails.
    val enterTransition = remember { NavGraphLambda(20) }
    val exitTransition = remember { NavGraphLambda(21) }
    val popEnterTransition = remember { NavGraphLambda(22) }
    val popExitTransition = remember { NavGraphLambda(23) }
    // A change in any key produces a new builder, which makes NavHost rebuild its graph.
    val builder = remember(
        context,
        navHostController,
        dalnoraUnusableStateEventsLogger,
        localContext,
        screenViewTracker,
    ) {
        // The message centre's graph: the message list, with the activity's finish action and the
        // handler of the list's unusable-dalnora navigation.
        val graph: NavGraphBuilder.() -> Unit = {
            composable<MessageListRoute> {
                // Handler ordinal 0 casts what it receives to OpenResolveUnusableDalnoraGuide, so
                // the list must hand it only that action type.
                MessageListScreen(
                    FinishOrSupportAction(context, 0),
                    DalnoraUnusableActionHandler(navHostController, 0),
                )
            }
            // The guides the list's unusable-dalnora messages open (DalnoraUnusableActionHandler
            // ordinal 0), one per unusable state.
            composable<UnusableRemovedFromFindHubSubprocess>(typeMap = dalnoraIdTypeMap) { entry ->
                val route = entry.toRoute<UnusableRemovedFromFindHubSubprocess>()
                // The route's dalnoraName fills both the title format and the description format.
                UnusableGuide(
                    stringResource(R.string.DalnoraUnusable_MessageTitle_Format, route.dalnoraName),
                    listOf(stringResource(R.string.DalnoraUnusable_RemovedFromNativeApp_NotificationDescription_2_Format, route.dalnoraName)),
                    navHostController,
                )
            }
            composable<UnusableNewPhoneSubprocess>(typeMap = dalnoraIdTypeMap) {
                // Unlike the other two guides, this one has a fixed title and two fixed
                // paragraphs, with no name formatted in.
                UnusableGuide(
                    stringResource(R.string.DalnoraUnusable_NewPhone_Title),
                    listOf(
                        stringResource(R.string.DalnoraUnusable_NewAndroidPhone_Description_1),
                        stringResource(R.string.DalnoraUnusable_NewAndroidPhone_Description_2),
                    ),
                    navHostController,
                )
            }
            composable<UnusableSwitchedFromIOSSubprocess> { entry ->
                val route = entry.toRoute<UnusableSwitchedFromIOSSubprocess>()
                // This route carries only the name and no DalnoraId, so it needs no type map.
                UnusableGuide(
                    stringResource(R.string.DalnoraUnusable_MessageTitle_Format, route.dalnoraName),
                    listOf(stringResource(R.string.DalnoraUnusable_SwitchedOS_MessageDescription_Format, route.dalnoraName)),
                    navHostController,
                )
            }
        }
        graph
    }

    // Because the list is the start destination, a guide's back action, which pops one entry,
    // returns to it.
    NavHost(
        navController = navHostController,
        startDestination = MessageListRoute.INSTANCE,
        modifier = modifier,
        enterTransition = { enterTransition(this) as EnterTransition },
        exitTransition = { exitTransition(this) as ExitTransition },
        popEnterTransition = { popEnterTransition(this) as EnterTransition },
        popExitTransition = { popExitTransition(this) as ExitTransition },
        builder = builder,
    )
}

/** The guide routes carry the dalnora's id as a navigation argument of this type. */
private val dalnoraIdTypeMap = mapOf(typeOf<DalnoraId>() to DalnoraIdNavType(Json, 0))

/** A guide for an unusable dalnora: its title bar (back returns to the message list) and its texts. */
@Composable
private fun UnusableGuide(title: String, texts: List<String>, navHostController: NavHostController) {
    // The column pads for the navigation bar, while the top bar below takes the status bar padding
    // itself.
    Column(Modifier.fillMaxSize().navigationBarsPadding()) {
        TextComponents.CenteredTopBar(
            title,
            { navHostController.popBackStack() },
            Modifier.statusBarsPadding(),
            5,
            null,
            null,
            s.of(currentComposer),
            0,
            48
        )
        TextComponents.Divider(null, 0f, 0L, s.of(currentComposer), 0, 7)
        for (text in texts) {
            // Each text is its own Text with 16dp padding on every side; an empty list leaves only
            // the bar and the divider.
            Text(text, Modifier.padding(16.dp))
        }
    }
}
