package app.dalnora.core

import android.content.Context

import callbacks.HolderCallback
import net.dalnora.app.R
import devices.ObserverBridge
import app.ble.task.CustomizeDalnoraFragment as RemoveDeviceFragment
import dialogs.AlertDialogs
import app.devicedetail.EventHandler
import events.EventSource
import events.HolderListener
import filter.RecordFilter
import inject.Factory
import app.dalnora.storage.PreferencesStore as KeyValueLocalDataSource
import app.location.flow.LocationSource
import logging.AppLog as Log
import app.message.AppMessage
import app.message.DalnoraUnusableMessage
import app.message.EmptyBatteryMessage
import app.message.FirmwareUpdateMessage
import app.message.LowBatteryMessageWithNotification
import app.message.RenewalMessage
import app.message.ThankYouMessage
import app.message.UpgradeOldDalnoraMessage
import app.notification.AppMessageNotification as AppMessageNotificationPresenter
import app.notification.BatteryMessageNotifier as PerDeviceNotificationPresenter
import notifications.WebMessageNotificationPresenter
import outcome.Failure
import outcome.Outcome
import outcome.Success
import outcome.UpdateError
import inject.Provider as InstanceProvider
import provide.ProviderRegistry
import records.Record
import app.screen.DialogResultListener as RemovalResultListener
import app.screen.ScreenState as RemovalViewModelHelper
import savedlocation.SavedLocationInput
import savedlocation.SavedLocationRepository
import savedlocation.SavedLocationUpdateTask
import scheduling.ScheduledTask
import settings.SettingsSource
import storage.StoreBuilder
import store.StoreHandle
import store.StoreWrapper
import app.lazy.LazyValue
import app.async2.LambdaDispatcher as RemovalErrorObserver
import tracking.Tracker
import web.WebMessageCollector
import web.WebMessageSource

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import java.io.IOException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holder whose behaviour depends on [type]; [primary] and [secondary] carry the state for that type.
 */
class MultiPurposeHolder : PendingOperation, Factory, RecordFilter {
    @JvmField
    var type: Int = 0

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(type: Int, primary: Any?, secondary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    private fun noOp() {}

    /** The removal helper set by bind; read by the dialog result listeners. */
    val viewModelHelper: RemovalViewModelHelper
        get() = secondary as RemovalViewModelHelper?
            ?: throw UninitializedPropertyAccessException("lateinit property viewModelHelper has not been initialized")

    /** The fragment this removal helper works for. */
    val target: Any?
        get() = primary

    override fun apply(): OperationResult {
        return (primary as OperationSource).resultFor(secondary)
    }

    override fun acceptsAll(): Boolean {
        return true
    }

    override fun cancel() {
        when (type) {
            // Type 0 has nothing to cancel.
            0 -> {}
            else -> {
                // Marks the task cancelled before cancelling its future with interruption.
                // Clearing primary makes a repeated cancel a no-op.
                val task = primary as ScheduledTask?
                if (task != null) {
                    (task.cancelled as AtomicBoolean).set(true)
                    (task.future as ScheduledFuture<*>).cancel(true)
                }
                primary = null
            }
        }
    }

    override fun get(): Any {
        // Builds a new store handle on every call.
        val context = (primary as InstanceProvider).get() as Context
        val settings = (secondary as LazyValue).getValue() as SettingsSource
        val builder = StoreBuilder(6, settings, context, false)
        val wrapper = StoreWrapper(builder, 5)
        return StoreHandle(wrapper)
    }

    override fun accepts(record: Record): Boolean {
        return true
    }

    suspend fun updateSavedLocation(input: SavedLocationInput): Outcome {
        if (Log.isLoggable(4)) {
            Log.write(4, "Updating saved location.", null)
        }
        // Without a current location, the repository is never called.
        val coordinates = (primary as LocationSource).currentLocation() ?: return Failure(Unit)
        val repository = secondary as SavedLocationRepository
        val outcome = (repository.scope as CoroutineScope).async(
            repository.dispatcher as CoroutineDispatcher,
            block = SavedLocationUpdateTask(repository, coordinates, input, null, 22)
        ).await() as Outcome
        if (outcome is Success) {
            if (Log.isLoggable(3)) {
                Log.write(3, "Saved location updated.", null)
            }
            return Success(Unit)
        }
        if (outcome !is Failure) {
            throw NoWhenBranchMatchedException()
        }
        val error = outcome.error
        Log.write(6, null, IOException(io.realm.internal.s.m(error, "Updating saved location failed. Reason: ")))
        // Error ordinals 0 to 2 all collapse to the same Failure; any other ordinal throws.
        return when ((error as UpdateError).ordinal) {
            0, 1, 2 -> Failure(Unit)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun toString(): String {
        return when (type) {
            else -> super.toString()
        }
    }

    fun dispatchMessage(message: Any) {
        val appPresenter = primary as AppMessageNotificationPresenter
        val devicePresenter = secondary as PerDeviceNotificationPresenter
        when (message) {
            is AppMessage -> appPresenter.removeAppMessage(message)
            is EmptyBatteryMessage -> devicePresenter.removeEmptyBatteryNotification(message.relatedDalnoraId)
            is LowBatteryMessageWithNotification -> devicePresenter.J().cancel(1090, message.relatedDalnoraId.longId.toString())
            is RenewalMessage -> devicePresenter.J().cancel(1040, message.relatedDalnoraId.longId.toString())
            is ThankYouMessage -> {
                if (Log.isLoggable(3)) {
                    Log.write(3, "Remove help community notification", null)
                }
                // The help-community notification is cancelled with a null tag.
                appPresenter.J().cancel(1030, null)
            }
            is UpgradeOldDalnoraMessage -> devicePresenter.J().cancel(1120, message.relatedDalnoraId.longId.toString())
            is FirmwareUpdateMessage -> devicePresenter.J().cancel(1180, message.relatedDalnoraId.longId.toString())
            is DalnoraUnusableMessage -> devicePresenter.J().cancel(1190, message.relatedDalnoraId.longId.toString())
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun onRemovalConfirmed(confirmed: Boolean) {
        // Both reads throw if bind has not set the helper yet.
        val helper = secondary as RemovalViewModelHelper?
            ?: throw UninitializedPropertyAccessException("lateinit property viewModelHelper has not been initialized")
        helper.onConfirmed(confirmed)
        val currentHelper = secondary as RemovalViewModelHelper?
            ?: throw UninitializedPropertyAccessException("lateinit property viewModelHelper has not been initialized")
        currentHelper.refresh()
    }

    fun bind(viewModelHelper: RemovalViewModelHelper, onRemoved: Function1<Any?, Unit>) {
        // The helper is stored before any observer is registered, so callbacks can always find it.
        secondary = viewModelHelper
        val state: androidx.lifecycle.j0<*> = viewModelHelper.removalState()
        val fragment: androidx.fragment.app.Fragment = primary as RemoveDeviceFragment
        val owner: androidx.lifecycle.LifecycleOwner = fragment.viewLifecycleOwner
        val callback = HolderCallback(this, 3)
        state.e(owner, ObserverBridge(12, callback))
        val events: androidx.lifecycle.j0<*> = viewModelHelper.errorEvents()
        val eventsOwner: androidx.lifecycle.LifecycleOwner = fragment.viewLifecycleOwner
        val observer = RemovalErrorObserver(onRemoved as (Any?) -> Any?, this)
        events.e(eventsOwner, ObserverBridge(12, observer))
        // Each dialog result key gets its own listener kind: 0, 1 and 2.
        fragment.parentFragmentManager.setFragmentResultListener("remove_confirmation", fragment.viewLifecycleOwner, RemovalResultListener(this, 0))
        fragment.parentFragmentManager.setFragmentResultListener("remove_network_required", fragment.viewLifecycleOwner, RemovalResultListener(this, 1))
        fragment.parentFragmentManager.setFragmentResultListener("network_error", fragment.viewLifecycleOwner, RemovalResultListener(this, 2))
    }

    fun showRemoveConfirmation(title: String, message: String) {
        val fragment: androidx.fragment.app.Fragment = primary as RemoveDeviceFragment
        AlertDialogs.create(
            "remove_confirmation", title, message,
            fragment.requireContext().getString(R.string.Action_Remove),
            fragment.requireContext().getString(R.string.ActionSheet_CancelButtonTitle), null
        ).k0(fragment.parentFragmentManager, "remove_confirmation")
    }

    /**
     * Takes secondary before primary; the Boolean only selects this overload.
     */
    constructor(type: Int, secondary: Any?, primary: Any?, swapped: Boolean) {
        this.type = type
        this.secondary = secondary
        this.primary = primary
    }

    constructor(primary: Any?, type: Int) {
        this.type = type
        this.primary = primary
    }

    constructor(events: EventSource, handler: EventHandler) {
        type = 29
        secondary = handler
        events.addListener(HolderListener(this, 0))
        primary = HashSet<Any?>()
    }

    constructor(
        appScope: CoroutineScope,
        messages: WebMessageSource,
        webMessageNotificationPresenter: WebMessageNotificationPresenter
    ) {
        type = 16
        primary = messages
        secondary = webMessageNotificationPresenter
        appScope.launch(block = WebMessageCollector(this, null, 23))
    }

    constructor(registry: ProviderRegistry) {
        type = 7
        primary = HashMap<Any?, Any?>()
        secondary = registry
    }

    internal constructor(
        appMessageNotificationPresenter: AppMessageNotificationPresenter,
        perDeviceNotificationPresenter: PerDeviceNotificationPresenter
    ) {
        type = 1
        primary = appMessageNotificationPresenter
        secondary = perDeviceNotificationPresenter
    }

    constructor(context: Context, keyValueLocalDataSource: KeyValueLocalDataSource) {
        type = 3
        primary = context
        secondary = keyValueLocalDataSource
    }

    constructor(tracker: Tracker) {
        type = 19
        primary = tracker
        secondary = AtomicInteger(0)
    }

}
