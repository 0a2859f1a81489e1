// Kinds of SwitchAction that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/permissions/ui/SwitchAction.kt (branches of invoke() `when (kind)`): kinds 27, 26, 24, 21,
// 19, 17, 16, 12, 9, 7, 5, 0 and the `else` (drawer) branch. Files construct app.permissions.ui.SwitchAction only with
// kinds 3 (ActivityTransitionManager), 11 (ContextMenuSupplier, itself unbuilt), 18 (DeviceManager), 20 (the
// TaskDispatcher constructor, s0/DispatchingCallback) and 23 (BaseListAdapter), so none of these runs.

package app.permissions.ui

// Imports these lines use in SwitchAction.kt:
import android.widget.LinearLayout
import app.animation.SizeTracker
import app.animation.fromContext
import app.ble2.NotificationFlows
import app.ble2.ServiceBleManager
import app.collections.copyList
import app.collections.toReadOnlyMap
import app.coroutines.CoroutineScope
import app.lazy.UnitValue
import app.mainscreen.drawer.DrawerSheetController
import app.model6.ActiveState
import app.model6.CancelledOutcome
import app.model6.FailureOutcome
import app.model6.PendingOutcome
import app.model6.RetryState
import app.node.NodeState
import app.node.nodeFor
import injection.ComponentHolder
import app.search.state.IdleState
import app.search.state.SearchAndRepairViewModel
import app.search.state.SearchSuccessState
import app.keepalive.StoppedState
import app.selfie.SelfieViewModel
import app.session.SessionSnapshot
import app.session.SessionState
import app.sharecode.Closeable2
import app.sharecode.EmptyNodes
import app.util7.WorkItem
import app.widget.AppWidgetUpdater
import app.work.WorkScheduler
import camera.LifecycleHost
import net.dalnora.app.R
import net.dalnora.app.ui.appwidget.view.AppWidgetViews as DalnoraAppWidgetViews
import net.dalnora.domain.dalnora.DalnoraId
import widget.DalnoraAppWidgetKey
import widget.DalnoraAppWidgetManager

// Branches of invoke() `when (kind)`:
            27 -> {
                val state = target as SizeTracker
                val lazyValue = state.lazyValue
                // Reading the lazy value here forces it. With no lazy value the size is 0.
                state.cachedSize = if (lazyValue != null) (lazyValue.lazy.value as Number).toLong() else 0L
                return UnitValue.unit
            }
            26 -> {
                val scope = target as CoroutineScope
                return scope.coroutineContext.fromContext()
            }
            24 -> {
                val scope = target as LifecycleHost
                return NotificationFlows(scope.scope as CoroutineScope, scope.serviceBleManager as ServiceBleManager)
            }
            21 -> {
                val workItem = target as WorkItem
                WorkScheduler.schedule(workItem)
                return UnitValue.unit
            }
            19 -> {
                val state = target as SessionState
                return state.store.snapshot.value as SessionSnapshot
            }
            17 -> {
                val state = target as NodeState
                if (state.isAttached) {
                    // A detached state always yields EmptyNodes.
                    return nodeFor(state)
                } else {
                    return EmptyNodes
                }
            }
            16 -> {
                val viewModel = target as SelfieViewModel
                // Any running pairing session is stopped first. Selfie mode is then turned off
                // only if the controller still knows the selected device.
                viewModel.pairingSession?.cancel(null)
                viewModel.selectedDevice?.let { dalnoraId ->
                    val controller = viewModel.connections.bleController
                    val dalnora = controller.getBleDalnora(dalnoraId)
                    if (dalnora != null) {
                        dalnora.selfieModeEnabled = false
                        // Listeners are notified before the controller stores the change.
                        dalnora.notifyChanged()
                        controller.update(dalnora, true)
                    }
                }
                return UnitValue.unit
            }
            12 -> {
                val closeable = target as Closeable2
                closeable.close()
                return UnitValue.unit
            }
            9 -> {
                val manager = target as DalnoraAppWidgetManager
                // Entries are stored as "widget:<id>" -> dalnora id, so "widget:42" gives widget
                // 42. Keys whose suffix is not an integer are skipped. A value that is not a
                // number throws NumberFormatException.
                return manager.keyRepository.store.getEntriesWithPrefix("widget:").mapNotNull { data ->
                    (data.key as String).removePrefix("widget:").toIntOrNull()?.let { widgetId ->
                        DalnoraAppWidgetKey(
                            widgetId = widgetId,
                            dalnoraId = DalnoraId(data.value.toString().toLong())
                        )
                    }
                }.copyList().associate { key ->
                    val widgetId = key.widgetId
                    val views = DalnoraAppWidgetViews(key, manager.context)
                    widgetId to AppWidgetUpdater(
                        dalnoraId = key.dalnoraId,
                        view = views,
                        appScope = manager.appCoroutineScope,
                        eventBus = manager.eventBus,
                        dalnoraRepository = manager.permissionChecker,
                        dalnoraNotifier = manager.actionLauncher,
                        userSession = manager.widgetConfigChecker
                    )
                }.toReadOnlyMap()
            }
            7 -> {
                val holder = target as ComponentHolder
                // Yields null when there is no saver or when the saver wrote nothing, so an empty
                // bundle is never returned.
                val savedState = holder.saver?.let { child ->
                    com.google.android.play.core.appupdate.b_2.q().also { bundle ->
                        with(child) { bundle.save() }
                    }.takeIf { !it.isEmpty }
                }
                return savedState
            }
            5 -> {
                val viewModel = target as SearchAndRepairViewModel
                val value = viewModel.state.value
                if (value != null) {
                    val searchState = value.state
                    // Only states other than success, idle and stopped are reset. A null value
                    // leaves the state untouched.
                    if (searchState !is SearchSuccessState && searchState != IdleState && searchState != StoppedState) {
                        viewModel.resetState()
                    }
                }
                return UnitValue.unit
            }
            0 -> {
                val state = target as RetryState
                return when (state) {
                    is ActiveState -> state.showHelp
                    PendingOutcome -> null
                    is FailureOutcome -> state.cause
                    CancelledOutcome -> null
                }
            }
            else -> {
                val controller = target as DrawerSheetController
                val containerView = controller.binding.container as LinearLayout
                val dimensionSizeRes = containerView.context.resources
                // getDimension returns the size in pixels as a Float, not a resource id.
                return dimensionSizeRes.getDimension(R.dimen.bottom_navigation_height)
            }
