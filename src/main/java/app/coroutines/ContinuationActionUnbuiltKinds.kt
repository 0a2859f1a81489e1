// Kinds of ContinuationAction that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/coroutines/ContinuationAction.kt (session 5, K2): the branches of `when (tag)` in
// ContinuationAction.invoke for tags 7, 10, 15, 22 and 28, and the private member only 28 uses (onPermissionClick).
// Tags 24-26 (the upgrade, firmware and renewal notifications MessageNotifier shows) are back in ContinuationAction.kt. Files construct ContinuationAction only with tags 6 (addflow/SubprocessNavHostContent.kt)
// and 27 (app/notification/OutOfRangeNotificationJob.kt); each moved tag needs names that exist nowhere in the tree.
// Tag 19 (the network sync callback MainApplication builds) is back in ContinuationAction.kt (session 7, T7).

package app.coroutines

// Imports these lines use in ContinuationAction.kt (those still used there stay there too):
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import androidx.compose.runtime.State
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.util.buildRemindMeLaterAction
import messages.MessageWithManualReminder
import java.util.ArrayList
import net.dalnora.app.ui.messagecenter.MessageCenterActivity
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageAction
import net.dalnora.app.R

// ---- Moved from class ContinuationAction (private member used only by tag 28):

    /**
     * Picks the view state of the clicked permission. A permission outside the four handled types
     * throws, and so does a null state. Background location, any state that `needsExplanation`,
     * and notifications or location on the manufacturer matched by name here go through the
     * rationale path. All others are requested directly.
     */
    private fun onPermissionClick(op: Any?): Any? {
        val rationaleHandler = arg1 as permissionflow.RationaleHandler
        val viewModel = arg2 as permissionui.PermissionsViewModel
        val viewState = arg3 as State<*>
        val permission = op as app.guide.actions.DeviceSettingType
        val permissionState: permissionmodel.PermissionViewState?
        if (permission == app.guide.actions.NearbyDevices.INSTANCE) {
            permissionState = (viewState.value as permissionui.PermissionsViewState).nearbyDevices
        } else if (permission == app.guide.actions.Location2.INSTANCE) {
            permissionState = (viewState.value as permissionui.PermissionsViewState).location
        } else if (permission == app.guide.actions.BackgroundLocation.INSTANCE) {
            permissionState = (viewState.value as permissionui.PermissionsViewState).backgroundLocation
        } else {
            if (permission != app.guide.actions.Notifications.INSTANCE) {
                throw IllegalStateException("Not allowed permission: $permission")
            }
            permissionState = (viewState.value as permissionui.PermissionsViewState).notifications
        }
        if (permissionState == null) {
            throw IllegalStateException("PermissionViewState for $permission should not be null.")
        }
        if (!platform.DeviceState.needsExplanation(permissionState) &&
            (!"xiaomi".equals(Build.MANUFACTURER, ignoreCase = true) ||
                permission != app.guide.actions.Notifications.INSTANCE && permission !is app.guide.actions.Location2) &&
            permission !is app.guide.actions.BackgroundLocation
        ) {
            val requester = viewModel.requester
            val entry = requester.y(permission)
            requester.O(permission, permissionmodel.PermissionRequest(entry.key()))
        } else {
            // The rationale path logs an "explanation" analytics event and stores
            // `explainedPermission` after showing it.
            rationaleHandler.invoke(permission)
            val permissionAnalytics = viewModel.permissionAnalytics
            val analyticsContext = viewModel.analyticsContext
            val eventName = app.analytics4.PermissionAnalytics.eventName(analyticsContext, permission, "explanation")
            app.analytics.AnalyticsLogger.logEvent(permissionAnalytics.firebase, eventName)
            viewModel.showExplanation(permission)
            viewModel.explainedPermission = permission
        }
        return Unit
    }

// ---- Moved from ContinuationAction.invoke, `when (tag)`:

            // Adds one interval sized to the current items; an empty list adds an interval of size
            // 0.
            7 -> {
                val itemsState = arg1 as itemlist.ItemListState
                val rowState = arg2 as itemrow.RowState
                val onClick = arg3 as (Any?) -> Any?
                val listScope = op as lazylist.ListScope
                val items = itemsState.items()
                val size = items.size
                val rowKey = rows.RowKeyLambda(items, 1)
                val rowContent = rows.RowContentLambda(items, rowState, onClick, 1)
                val composable = composables.TrackedLambda(802480018, true, rowContent)
                listScope.intervals.add(size, lazylist.ListInterval(rowKey, composable))
                Unit
            }

            // Registers the start destination before the next destination; neither has deep links.
            10 -> {
                val onBackClick = arg1 as Function0<Unit>
                val controller = arg2 as nav.Controller
                val activity = arg3 as Activity
                val graphBuilder = op as nav.GraphBuilder
                val controllerAction = actions.ControllerAction(controller, 1)
                val activityCallback = placesearch.ActivityCallback(activity, 29)
                val startTypeMap = destinations.StartRoute.typeMap.value as Map<*, *>
                val startContent = screencontent.ScreenContent(controllerAction, activityCallback, onBackClick, 3)
                val startComposable = composables.TrackedLambda(678466613, true, startContent)
                val startClass = destinations.StartRoute::class
                val noDeepLinks = maputil.EmptyEntries.instance
                common.CommonFunctions.addDestination(graphBuilder, startClass, startTypeMap, noDeepLinks, null, null, null, null, startComposable)
                val activityAction = actions.ActivityAction(activity, 2)
                val nextTypeMap = destinations.NextRoute.typeMap.value as Map<*, *>
                val nextContent = screencontent.ScreenContent(onBackClick as Any, activityAction as Function<*>, onBackClick, 4)
                val nextComposable = composables.TrackedLambda(-1347880552, true, nextContent)
                common.CommonFunctions.addDestination(graphBuilder, destinations.NextRoute::class, nextTypeMap, noDeepLinks, null, null, null, null, nextComposable)
                Unit
            }

            // The current status is reported right after the monitor starts rather than waiting
            // for its first change.
            15 -> {
                val context = arg1 as Context
                val onStatus = arg2 as (Any?) -> Any?
                val callbackState = arg3 as State<*>
                val monitor = monitoring.StateMonitor(context, callbackState.value as (Any?) -> Any?)
                monitor.start()
                onStatus(helpers.Checks.currentStatus(context))
                androidx.compose.foundation.lazy.layout.x_2(monitor, 12)
            }

            22 -> {
                val navigator = arg1 as nav.AppNavigator
                val explanationShown = arg2 as State<*>
                val dalnoraAction = arg3 as DalnoraAction
                val dalnoraId = op as DalnoraId
                val context = navigator.context
                // `&&` binds tighter than `||`. The `explanationShown` check therefore gates only
                // the third clause. A missing notification grant on API 33+ or disabled location
                // always opens the permissions route, even after the explanation was shown.
                if (Build.VERSION.SDK_INT >= 33 && !com.bumptech.glide.d_2.y(context) ||
                    locationcheck.LocationChecks.isSupported(context) && !locationcheck.LocationChecks.isEnabled(context) ||
                    platform.DeviceState.isSupported(context) && !platform.DeviceState.isEnabled(context) &&
                    !(explanationShown.value as Boolean)
                ) {
                    val shown = explanationShown.value as Boolean
                    val options = animation.OptionsLambda(6)
                    val route = routes.PermissionsRoute(dalnoraId, shown)
                    navigator.navigate(navopts.NavOptionsLambda(21, options), route)
                } else {
                    dalnoraAction.invoke(dalnoraId)
                }
                Unit
            }

            28 -> onPermissionClick(op)
