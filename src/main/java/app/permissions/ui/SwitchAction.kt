/*
 * Builds a list differ for an adapter, reports a login or account creation, posts work to a
 * handler, reads launch extras from activities, iterates an array, picks a flag from search state,
 * or builds a broadcast PendingIntent. kind is fixed at construction, so an instance always runs
 * the same branch, and each branch reads only target.
 */
package app.permissions.ui

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.recyclerview.widget.AsyncDifferConfig
import activity.ActivityTransitionManager
import androidx.recyclerview.widget.AdapterListUpdateCallback
import app.dalnora.connection.DeviceManager
import app.dalnora.connection.ResponseHandler
import extras.IntentExtras
import app.lazy.UnitValue
import app.logging.AppLog.logInfo
import app.recycler.BaseListAdapter
import app.search.state.SearchErrorState
import app.search.state.SearchUiState
import app.search.state.SearchingState
import app.sync4.DispatchingCallback
import app.tasks.TaskDispatcher
import app.tasks2.DispatchRunnable
import app.ui.func.ThunkFunction
import androidx.recyclerview.widget.AsyncListDiffer
import net.dalnora.app.activityrecognition.ActivityRecognitionTransitionBroadcastReceiver
import net.dalnora.app.ui.appwidget.chooser.DalnoraAppWidgetChooserActivity
import net.dalnora.app.ui.savedlocations.detail.SavedLocationDetailActivity
import net.dalnora.app.ui.selfie.SelfieActivity
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.savedlocation.SavedLocationId

/**
 * Runs one of several actions chosen by kind, casting target to the type that kind expects. A
 * target of another type throws ClassCastException. Any kind not listed below throws
 * NoWhenBranchMatchedException (kinds no file constructs, the drawer branch among them, stand in
 * SwitchActionUnbuiltKinds.kt and SwitchActionLibraryCopies.kt).
 */
class SwitchAction(val target: Any?, val kind: Int) : ThunkFunction<Any?> {

    /**
     * Only the dispatcher is kept as target, and kind is fixed at 20; flag, index and label are
     * not stored, so they have no effect on invoke.
     */
    constructor(dispatcher: TaskDispatcher, flag: Boolean, index: Int, label: String) : this(dispatcher, 20)

    override fun invoke(): Any? {
        when (kind) {
            23 -> {
                val adapter = target as BaseListAdapter<Any?>
                val diffCallback = adapter.diffCallback
                // The result of each diff is applied to the adapter through this callback, which
                // turns inserts, removes, moves and changes into the adapter's notify calls.
                val listCallback = AdapterListUpdateCallback(adapter)
                // The background executor is created once and shared by all list differs
                // (AsyncDifferConfig.Builder.build() makes that pool of 2 threads under its lock, so
                // concurrent first calls still create only one pool).
                return AsyncListDiffer(listCallback, AsyncDifferConfig.Builder(diffCallback).build())
            }
            20 -> {
                val dispatcher = target as TaskDispatcher
                // The dispatcher's own kind picks the callback: 27 reports account creation, and
                // every other value reports a login. Both branches first pass the handler's
                // registry to DeviceManager.onUserLoggedIn.
                when (dispatcher.kind) {
                    27 -> {
                        // This throws ClassCastException if target or argument has another type,
                        // and NullPointerException if either is null, before DeviceManager is
                        // touched.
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
            18 -> {
                val manager = target as DeviceManager
                // The runnable runs later on the handler's thread, so invoke returns before that
                // work happens.
                manager.mainHandler.post(DispatchRunnable(manager, 23))
                return UnitValue.unit
            }
            15 -> {
                val activity = target as DalnoraAppWidgetChooserActivity
                // This returns 0 when the activity was launched without that extra.
                return activity.getIntent().getIntExtra("appWidgetId", 0)
            }
            10 -> {
                val activity = target as SelfieActivity
                // Throws NullPointerException if the activity was started without a dalnora id.
                // The same holds for savedLocationId in kind 1.
                return IntentExtras.getParcelableExtra(activity.intent, "dalnora_id", DalnoraId::class.java)!!
            }
            8 -> {
                val array = target as Array<*>
                // The iterator reads the array directly, in index order.
                return array.iterator()
            }
            4 -> {
                // A null target is allowed. Null, and any state that is neither searching nor
                // error, returns null, so callers must handle a missing flag.
                val state = target as SearchUiState?
                if (state is SearchingState) return state.showHelp
                if (state is SearchErrorState) return state.showError
                return null
            }
            3 -> {
                val manager = target as ActivityTransitionManager
                // Request code 0 with the same receiver and action means every call matches the
                // same PendingIntent. From API 31 the intent must declare mutability, and
                // FLAG_MUTABLE lets the sender add extras when it fires. Below 31,
                // FLAG_CANCEL_CURRENT cancels any existing match and returns a new one.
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
            1 -> {
                val activity = target as SavedLocationDetailActivity
                return IntentExtras.getParcelableExtra(activity.intent, "savedLocationId", SavedLocationId::class.java)!!
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
