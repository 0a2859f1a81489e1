// Kinds of DalnoraCallbackAdapter that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/dalnora/ui3/DalnoraCallbackAdapter.kt (session 5, C5). Each method of the adapter casts
// target to the one type it serves; files construct DalnoraCallbackAdapter only over a detail-card holder (kind 18,
// app/dalnora/detail/DetailStateConsumer.kt: a()), a CustomizeDalnoraFragment (kind 19: onFragmentResult) and command/
// event interactors and handlers (kinds 4, 5, 7, 10-14, 16, 17: ComponentProvider.kt, SwitchingProvider.kt). Moved: the
// members whose target no file supplies, each with the supertype it implemented: onActivityResult (PermissionAdapter;
// ResultCallback<Any?>), onPrepare (BleDalnoraConfig; ConnectListener), onStateChanged (RePairManager;
// StateChangeListener), getLocatedDeviceInfo (DalnoraHolderOwner) and onLocationChanged (LocationReceiver); and, from
// onUnpairDone, the handling of a pending UnpairRequest (UnpairController.pendingRequest: no file ever sets it, and
// nothing builds an UnpairRequest; BleDalnora.lifecycleListener is likewise only ever cleared). Each needs names that
// exist nowhere in the tree.

package app.dalnora.ui3

// Imports these lines use:
import android.location.Location
import app.activityresult.ResultCallback
import app.ble.config.BleDalnoraConfig
import app.ble.config.DalnoraConfigListener
import app.ble.connection.BleDalnora
import app.ble.connection.BleDalnoraListener
import app.ble.connection.ConnectListener
import app.ble.connection.RePairManager
import app.ble.connection.StateChangeListener
import app.bonding.state.ConnectionState
import app.bonding.state.DisconnectedState
import app.holder.DalnoraHolderOwner
import app.lazy.LazyValue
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
import component.LocatedDeviceInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Members of class DalnoraCallbackAdapter (the last block stood in onUnpairDone(dalnora, success), after
// `dalnora.lifecycleListener = null`):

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
