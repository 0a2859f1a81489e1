package app.permissions.ui

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Intent
import android.os.Build
import android.widget.LinearLayout
import androidx.recyclerview.widget.i2_2
import activity.ActivityTransitionManager
import app.adapter.AdapterCallbacks
import app.animation.SizeTracker
import app.animation.fromContext
import app.ble2.Holder
import app.ble2.NotificationFlows
import app.ble2.ServiceBleManager
import app.dalnora.connection.DeviceManager
import app.dalnora.connection.ResponseHandler
import app.collections.copyList
import app.collections.toReadOnlyMap
import app.coroutines.CoroutineScope
import app.data.DataProvider
import app.dispatch2.BatchEntry
import app.dispatch2.SynchronizedBatch
import extras.IntentExtras
import app.io.Buffer
import app.io.BufferWriter
import app.lazy.UnitValue
import app.logging.logInfo
import app.mainscreen.drawer.DrawerSheetController
import app.model6.ActiveState
import app.model6.CancelledOutcome
import app.model6.FailureOutcome
import app.model6.PendingOutcome
import app.model6.RetryState
import app.node.NodeState
import app.node.nodeFor
import app.recycler.BaseListAdapter
import app.saveable.AnimationScope
import injection.ComponentHolder
import app.search.state.IdleState
import app.search.state.SearchAndRepairViewModel
import app.search.state.SearchErrorState
import app.search.state.SearchSuccessState
import app.search.state.SearchUiState
import app.search.state.SearchingState
import app.keepalive.StoppedState
import app.selfie.SelfieViewModel
import app.session.SessionSnapshot
import app.session.SessionState
import app.sharecode.Closeable2
import app.sharecode.EmptyNodes
import app.sync4.DispatchingCallback
import app.tasks.TaskDispatcher
import app.tasks2.DispatchRunnable
import app.ui.func.ThunkFunction
import app.ui.menu.PendingIntentSender
import app.util7.WorkItem
import app.widget.AppWidgetUpdater
import app.work.WorkScheduler
import camera.LifecycleHost
import net.dalnora.app.R
import o60.Http2Connection
import o60.Http2ErrorCode
import java.io.IOException
import java.util.concurrent.Executors
import net.dalnora.app.activityrecognition.ActivityRecognitionTransitionBroadcastReceiver
import net.dalnora.app.ui.appwidget.chooser.DalnoraAppWidgetChooserActivity
import net.dalnora.app.ui.appwidget.view.AppWidgetViews as DalnoraAppWidgetViews
import net.dalnora.app.ui.savedlocations.detail.SavedLocationDetailActivity
import net.dalnora.app.ui.selfie.SelfieActivity
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.savedlocation.SavedLocationId
import no.nordicsemi.android.ble.h0_2
import widget.DalnoraAppWidgetKey
import widget.DalnoraAppWidgetManager

/**
 * Runs one of several actions chosen by kind, casting target to the type that kind expects. A
 * target of another type throws ClassCastException. Any kind not listed below falls through to the
 * drawer branch.
 */
class SwitchAction(val target: Any?, val kind: Int) : ThunkFunction<Any?> {

    constructor(dispatcher: TaskDispatcher, flag: Boolean, index: Int, label: String) : this(dispatcher, 20)

    override fun invoke(): Any? {
        when (kind) {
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
            25 -> {
                val holder = target as h0_2
                holder.b = Holder()
                return UnitValue.unit
            }
            24 -> {
                val scope = target as LifecycleHost
                return NotificationFlows(scope.scope as CoroutineScope, scope.serviceBleManager as ServiceBleManager)
            }
            23 -> {
                val adapter = target as BaseListAdapter
                val diffCallback = adapter.diffCallback
                val listCallback = AdapterCallbacks(adapter, 5)
                // The background executor is created once and shared by all list differs
                synchronized(androidx.recyclerview.widget.b_2.a) {
                    // The check runs under the lock so that concurrent first calls still create
                    // only one pool.
                    if (androidx.recyclerview.widget.b_2.b == null) {
                        androidx.recyclerview.widget.b_2.b = Executors.newFixedThreadPool(2)
                    }
                }
                val executor = androidx.recyclerview.widget.b_2.b
                return androidx.recyclerview.widget.g_2(listCallback, i2_2(executor, diffCallback))
            }
            22 -> {
                val bytes = target as ByteArray
                val source = Buffer()
                BufferWriter.write(source, bytes)
                return source
            }
            21 -> {
                val workItem = target as WorkItem
                WorkScheduler.schedule(workItem)
                return UnitValue.unit
            }
            20 -> {
                val dispatcher = target as TaskDispatcher
                // Kind 27 takes the create-account path, and every other kind takes the log-in
                // path. Both register the user with DeviceManager before the callback runs.
                when (dispatcher.kind) {
                    27 -> {
                        // A null target or argument throws here, before the user is registered.
                        val handler = (dispatcher.target as ResponseHandler?)!!
                        val callback = (dispatcher.argument as DispatchingCallback?)!!
                        DeviceManager.onUserLoggedIn(handler.registry)
                        callback.onCreateAccountResult("", 0, true)
                        logInfo("director", "createAccount - success")
                    }
                    else -> {
                        val handler = (dispatcher.target as ResponseHandler?)!!
                        val callback = (dispatcher.argument as DispatchingCallback?)!!
                        DeviceManager.onUserLoggedIn(handler.registry)
                        callback.onLogInResult("ok", 0, true)
                    }
                }
                return UnitValue.unit
            }
            19 -> {
                val state = target as SessionState
                return state.store.snapshot.value as SessionSnapshot
            }
            18 -> {
                val manager = target as DeviceManager
                // The work is only posted, so it runs later on the main handler and never before
                // this returns.
                manager.mainHandler.post(DispatchRunnable(manager, 23))
                return UnitValue.unit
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
            15 -> {
                val activity = target as DalnoraAppWidgetChooserActivity
                // Returns 0 when the intent has no widget id.
                return activity.getIntent().getIntExtra("appWidgetId", 0)
            }
            14 -> {
                val batch = target as SynchronizedBatch
                // Drains again while more work is pending, so entries added by callbacks during a
                // drain are still handled before returning.
                do {
                    synchronized(batch.lock) {
                        // The lock is reentrant, so this flag is what stops a callback on the same
                        // thread from starting a nested drain over the list being walked.
                        if (!batch.draining) {
                            batch.draining = true
                            try {
                                val pending = batch.pending
                                val entries = pending.content
                                val size = pending.size
                                for (index in 0 until size) {
                                    val entry = entries[index] as BatchEntry
                                    val bucket = entry.bucket
                                    val callback = entry.callback
                                    val elements = bucket.elements
                                    val metadata = bucket.metadata
                                    // The last metadata word is left out of the scan.
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var i = 0
                                        while (true) {
                                            var slot = metadata[i]
                                            // Each metadata word covers 8 slots; a byte below 0x80 marks an occupied slot
                                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // Is 8 for every word but the last scanned one and 7
                                                // for that one. For example, (i - lastIndex).inv()
                                                // is -1 when i == lastIndex, and ushr 31 turns it
                                                // into 1.
                                                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                                                for (j in 0 until bitCount) {
                                                    if ((slot and 0xFFL) < 0x80L) {
                                                        // Slot index is word * 8 + byte, so word 2, byte 5
                                                        // reads elements[21].
                                                        callback.invoke(elements[(i shl 3) + j])
                                                    }
                                                    slot = slot shr 8
                                                }
                                                if (bitCount != 8) {
                                                    break
                                                }
                                            }
                                            if (i == lastIndex) {
                                                break
                                            }
                                            i++
                                        }
                                    }
                                    // Every bucket is cleared once its callbacks have run,
                                    // including a bucket with no metadata words.
                                    bucket.clear()
                                }
                            } finally {
                                // Runs even if a callback throws, so a later drain is not blocked
                                // for good.
                                batch.draining = false
                            }
                        }
                    }
                } while (batch.hasPendingWork())
                return UnitValue.unit
            }
            13 -> {
                val pendingIntent = (target as RemoteAction).actionIntent
                // API 34 and above send through PendingIntentSender, while older releases call
                // send() directly.
                if (android.os.Build.VERSION.SDK_INT >= 34) {
                    app.ui.menu.PendingIntentSender.send(pendingIntent)
                } else {
                    @Suppress("DEPRECATION")
                    pendingIntent.send()
                }
                return UnitValue.unit
            }
            12 -> {
                val closeable = target as Closeable2
                closeable.close()
                return UnitValue.unit
            }
            11 -> {
                val provider = target as DataProvider
                return provider.get()
            }
            10 -> {
                val activity = target as SelfieActivity
                // Throws NullPointerException if the activity was started without a dalnora id.
                // The same holds for savedLocationId in kind 1.
                return IntentExtras.getParcelableExtra(activity.intent, "dalnora_id", DalnoraId::class.java)!!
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
            8 -> {
                val array = target as Array<*>
                return array.iterator()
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
            6 -> {
                val animationScope = target as AnimationScope
                // Throws IllegalArgumentException if no value has been set yet.
                val currentValue = requireNotNull(animationScope.value) { "Value should be initialized" }
                return animationScope.converter.convert(animationScope, currentValue)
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
            4 -> {
                val state = target as SearchUiState?
                if (state is SearchingState) return state.showHelp
                if (state is SearchErrorState) return state.showError
                // Any other state, including null, gives no flag.
                return null
            }
            3 -> {
                val manager = target as ActivityTransitionManager
                return PendingIntent.getBroadcast(
                    manager.context,
                    0,
                    Intent(
                        manager.context,
                        ActivityRecognitionTransitionBroadcastReceiver::class.java
                    ).setAction("dalnora.net.v3.ACTIVITY_RECOGNITION_TRANSITIONS_RECEIVER_ACTION"),
                    if (android.os.Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
                )
            }
            2 -> {
                val connection = target as Http2Connection
                connection.run {
                    try {
                        writer.ping(2, 0, false)
                    } catch (ioe: IOException) {
                        // A failed ping write closes the whole connection rather than a single
                        // stream, passing PROTOCOL_ERROR for both codes and keeping the cause.
                        close(Http2ErrorCode.PROTOCOL_ERROR, Http2ErrorCode.PROTOCOL_ERROR, ioe)
                    }
                }
                return UnitValue.unit
            }
            1 -> {
                val activity = target as SavedLocationDetailActivity
                return IntentExtras.getParcelableExtra(activity.intent, "savedLocationId", SavedLocationId::class.java)!!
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
        }
    }
}
