package app.dalnora.ui3

import android.location.Location
import android.os.Bundle
import androidx.appcompat.widget.o2_2
import androidx.fragment.app.FragmentResultListener
import app.activityresult.ResultCallback
import app.holder.ObjectHolder
import app.ble.config.BleDalnoraConfig
import app.ble.config.DalnoraConfigListener
import app.ble.connection.BleDalnora
import app.ble.connection.BleDalnoraListener
import app.ble.connection.ConnectListener
import app.ble.connection.ConnectionMaintainer
import app.ble.connection.RePairManager
import app.ble.connection.StateChangeListener
import app.bluetooth.DalnoraScanner
import app.bonding.state.ConnectionState
import app.bonding.state.DisconnectedState
import app.dalnora.detail.DalnoraDetailFragment
import app.ble.unpair.UnpairController
import app.ble.task.CustomizeDalnoraFragment as DalnoraDetailFragmentBase
import component.LocatedDeviceInfo
import app.holder.DalnoraHolderOwner
import intents.ChipoloIntents
import app.lazy.LazyValue
import kotlin.Pair as Pair2
import app.location.LocationReceiver
import app.permission.request.PermissionAdapter
import app.permission3.PermissionDenied
import app.permission3.PermissionGranted
import app.permission3.PermissionRequestTracker
import app.permission3.PermissionResult
import app.permission3.ShowRationale
import app.request.UnpairRequest
import app.state.ValueBox
import app.ui.func.UnaryFunction
import app.logging.AppLog as AppLogger
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.app.ui.settings.customize.dalnora.CustomizeDalnoraActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * One adapter for many callback interfaces. Each method casts target to the type it expects, so
 * only the callback matching target's type may be called. kind is read only by onLocationChanged,
 * where every kind takes the same branch.
 */
class DalnoraCallbackAdapter(
    val target: Any?,
    val kind: Int
) : o2_2, FragmentResultListener, StateChangeListener, ConnectListener, ResultCallback<Any?> {

    override fun a() {
        val pair = target as DalnoraScanner
        val fragment = pair.second as DalnoraDetailFragment
        // The event is logged with open_from DalnoraName before the customize screen starts.
        val openFrom = DalnoraSettingsOpenFrom.DalnoraName
        val logger = fragment.dalnoraEventsLogger
        val pair2 = Pair2("open_from", ObjectHolder.openFromValue(openFrom))
        logger.logEvent("dalnora_settings", pair2)
        val context = fragment.requireContext()
        val dalnoraId = fragment.dalnoraId()
        val resultIntent = ChipoloIntents.customizeDalnora(context, dalnoraId, openFrom)
        fragment.startActivity(resultIntent)
    }

    override fun onActivityResult(o: Any?) {
        val adapter = target as PermissionAdapter
        val result = o as Map<*, *>
        // Collects entries whose value is false; every value must be a Boolean or the cast throws.
        val denied = LinkedHashMap<Any?, Any?>()
        for (entry in result.entries) {
            val value = entry.value
            if (!(value as Boolean)) {
                denied.put(entry.key, entry.value)
            }
        }
        val keys = result.keys.toList() as List<String>
        // Every requested permission is marked as requested, whether granted or denied.
        for (key in keys) {
            val tracker = (adapter.tracker as LazyValue).value as PermissionRequestTracker
            tracker.markPermissionRequested(key)
        }
        // All granted gives PermissionGranted. All denied with none wanting a rationale gives
        // PermissionDenied. Otherwise the result is ShowRationale with the denied permissions that
        // want one. For example, 3 requested, 1 denied and no rationale gives ShowRationale with
        // an empty list.
        val permissionResult: PermissionResult = if (denied.isEmpty()) {
            PermissionGranted
        } else {
            val rationale = ArrayList<Any?>()
            for (key in denied.keys) {
                val name = key as String
                val activity = adapter.requireActivity()
                val shouldShow = activity.shouldShowRequestPermissionRationale(name)
                if (shouldShow) {
                    rationale.add(key)
                }
            }
            if (result.size == denied.size && rationale.isEmpty()) {
                PermissionDenied
            } else {
                ShowRationale(rationale)
            }
        }
        // Cleared before the callback runs, so the callback already sees no request in progress.
        adapter.inProgress = false
        val callback = adapter.onResult as UnaryFunction<PermissionResult, Any?>
        callback.invoke(permissionResult)
    }

    override fun onPrepare(dalnora: BleDalnora) {
        val config = target as BleDalnoraConfig
        val settings = config.settings()
        dalnora.applySettings(settings)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val fragment = target as DalnoraDetailFragmentBase
        val shared = DalnoraDetailFragmentBase.SHARED
        val string = result.getString("result")
        // A bundle without a "result" string throws. With no dalnora loaded, a valid name is
        // dropped without logging or renaming.
        if (string == null) {
            throw IllegalArgumentException("No RESULT in resultBundle.")
        }
        val viewModel = fragment.viewModel
        val dalnora = viewModel.dalnoraSelection
        if (dalnora != null) {
            val logger = viewModel.eventsLogger
            val dalnoraSettingsOpenFrom = viewModel.dalnoraSettingsOpenFrom
            val settingsFrom = ObjectHolder.openFromValue(dalnoraSettingsOpenFrom)
            val pair = Pair2("open_from", settingsFrom)
            logger.logEvent("dalnora_change_name", pair)
            val repo = viewModel.repository
            val deviceId = dalnora.id
            repo.rename(deviceId, string)
        }
    }

    override fun onStateChanged(dalnora: BleDalnora, state: ConnectionState) {
        val manager = target as RePairManager
        // Only a disconnect triggers re-pairing; all other states are ignored.
        if (state is DisconnectedState) {
            manager.rePair(dalnora)
        }
    }

    fun getLocatedDeviceInfo(): LocatedDeviceInfo {
        val holder = target as DalnoraHolderOwner
        return holder.graph.locatedDeviceInfo()
    }

    fun onLocationChanged(location: Location) {
        when (kind) {
            else -> {
                val receiver = target as LocationReceiver
                receiver.onLocation(location)
            }
        }
    }

    fun onUnpairDone(dalnora: BleDalnora, success: Boolean) {
        val controller = target as UnpairController
        val config = dalnora.config
        AppLogger.logWarn("xe.o3", "onUnpairDone $success $config")
        // Cleared first, on both success and failure, even when no request is pending.
        dalnora.lifecycleListener = null
        val request = controller.pendingRequest as UnpairRequest?
        if (request != null) {
            val continuation = request.continuation as Continuation<Boolean>
            val configListener = (request.listenerBox as ValueBox).value as DalnoraConfigListener
            val expected = request.config as BleDalnoraConfig
            if (success) {
                // The continuation resumes only when the reported config id matches the pending
                // request's. A callback for another dalnora leaves the request waiting. The
                // failure branch differs only in resuming with false.
                if (config.getSerialOrId() == expected.getSerialOrId()) {
                    val listener = configListener as BleDalnoraListener
                    // The unpair target is cleared before the waiting caller resumes.
                    listener.state.unpairTarget = null
                    continuation.resume(true)
                }
            } else {
                if (config.getSerialOrId() == expected.getSerialOrId()) {
                    val listener = configListener as BleDalnoraListener
                    listener.state.unpairTarget = null
                    continuation.resume(false)
                }
            }
        }
        // On success the config leaves the connection maintainer, whether or not a request was
        // pending or ids matched.
        if (success) {
            val maintainer = controller.connectionMaintainer as ConnectionMaintainer
            maintainer.removeDevice(config)
        }
    }
}
