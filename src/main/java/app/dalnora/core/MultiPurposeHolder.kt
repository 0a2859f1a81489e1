/*
 * Packs several roles into one class, using a type code and two untyped slots. Each method casts
 * primary and secondary to the types its role expects, so calling a method on a holder built for
 * another role fails with ClassCastException. In the notification role, a message is mapped to a
 * cancellation on one of two presenters. In the removal role, subscribe ties a fragment's view
 * lifecycle to the helper's LiveData and to three fragment result keys, and it must run before
 * onRemovalConfirmed or viewModelHelper is used.
 */
package app.dalnora.core

import android.content.Context

import callbacks.HolderCallback
import net.dalnora.app.R
import app.devicesettings.ForwardingObserver as ObserverBridge
import dialogs.AlertDialogs
import filter.RecordFilter
import app.dalnora.storage.PreferencesStore as KeyValueLocalDataSource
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
import records.Record
import app.screen.DialogResultListener as RemovalResultListener
import app.screen.ScreenState as RemovalViewModelHelper
import app.async2.LambdaDispatcher as RemovalErrorObserver

/**
 * Holder whose behaviour depends on [type]; [primary] and [secondary] carry the state for that type.
 */
class MultiPurposeHolder : PendingOperation, RecordFilter {
    /**
     * Set by every constructor; the methods shown pick their behaviour from the runtime types of
     * primary and secondary instead.
     */
    @JvmField
    var type: Int = 0

    /**
     * First slot: the fragment for removal, the app presenter for notifications, the
     * OperationSource for apply, or a Context.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot: replaced by the removal helper in subscribe; otherwise the per-device
     * presenter, the argument given to resultFor, or the preferences store.
     */
    @JvmField
    var secondary: Any? = null

    constructor(type: Int, primary: Any?, secondary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    private fun noOp() {}

    /** The removal helper set by subscribe; read by the dialog result listeners. */
    val viewModelHelper: RemovalViewModelHelper
        get() = secondary as RemovalViewModelHelper?
            ?: throw UninitializedPropertyAccessException("lateinit property viewModelHelper has not been initialized")

    /** The fragment this removal helper works for. */
    val target: Any?
        get() = primary

    /**
     * Asks primary for the result that matches secondary; throws ClassCastException if primary is
     * not an OperationSource.
     */
    override fun apply(): OperationResult {
        return (primary as OperationSource).resultFor(secondary)
    }

    /**
     * Together with accepts, this makes the filter let every record through.
     */
    override fun acceptsAll(): Boolean {
        return true
    }

    override fun cancel() {
        when (type) {
            0 -> {}
        }
    }

    override fun accepts(record: Record): Boolean {
        return true
    }

    override fun toString(): String {
        return when (type) {
            else -> super.toString()
        }
    }

    /**
     * Both casts run before the message is inspected, so a holder without both presenters throws
     * even for a message that needs only one. Branches are tested in order, so anything that is an
     * AppMessage is handled by the first branch. Per-device cases pass a numeric code and the
     * string form of the device's longId; for example, longId 42 gives "42". Unmatched types throw
     * NoWhenBranchMatchedException.
     */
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
                // Passes null as the second argument, unlike the per-device cancels.
                appPresenter.J().cancel(1030, null)
            }
            is UpgradeOldDalnoraMessage -> devicePresenter.J().cancel(1120, message.relatedDalnoraId.longId.toString())
            is FirmwareUpdateMessage -> devicePresenter.J().cancel(1180, message.relatedDalnoraId.longId.toString())
            is DalnoraUnusableMessage -> devicePresenter.J().cancel(1190, message.relatedDalnoraId.longId.toString())
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Stores the helper first so the listeners below can reach it through viewModelHelper. Every
     * registration uses the fragment's view lifecycle owner, which throws if the view does not
     * exist yet, so call this only after the view is created.
     */
    fun subscribe(viewModelHelper: RemovalViewModelHelper, onRemoved: Function1<Boolean, Unit>) {
        secondary = viewModelHelper
        // subtitle carries the removal prompt, message the removal progress (RequestStatus).
        val state: androidx.lifecycle.LiveData<Any?> = viewModelHelper.subtitle
        val fragment: androidx.fragment.app.Fragment = primary as androidx.fragment.app.Fragment
        val owner: androidx.lifecycle.LifecycleOwner = fragment.viewLifecycleOwner
        val callback = HolderCallback(this, 3)
        state.observe(owner, ObserverBridge(12, callback))
        val events: androidx.lifecycle.LiveData<Any?> = viewModelHelper.message
        val eventsOwner: androidx.lifecycle.LifecycleOwner = fragment.viewLifecycleOwner
        // onRemoved is cast to an untyped function so the observer can pass it any emitted value.
        val observer = RemovalErrorObserver(onRemoved as (Any?) -> Any?, this)
        events.observe(eventsOwner) { observer.invoke(it) }
        // Each result key gets its own listener, told apart by the second argument. The
        // confirmation key matches the one showRemoveConfirmation uses.
        fragment.parentFragmentManager.setFragmentResultListener("remove_confirmation", fragment.viewLifecycleOwner, RemovalResultListener(this, 0))
        fragment.parentFragmentManager.setFragmentResultListener("remove_network_required", fragment.viewLifecycleOwner, RemovalResultListener(this, 1))
        fragment.parentFragmentManager.setFragmentResultListener("network_error", fragment.viewLifecycleOwner, RemovalResultListener(this, 2))
    }

    fun onRemovalConfirmed(confirmed: Boolean) {
        // Both reads throw if subscribe has not set the helper yet.
        val helper = secondary as RemovalViewModelHelper?
            ?: throw UninitializedPropertyAccessException("lateinit property viewModelHelper has not been initialized")
        // Sets loading from the dialog's answer, then hides the helper, in that order.
        helper.setLoading(confirmed)
        val currentHelper = secondary as RemovalViewModelHelper?
            ?: throw UninitializedPropertyAccessException("lateinit property viewModelHelper has not been initialized")
        currentHelper.hide()
    }

    /**
     * Requires primary to be an attached fragment, because requireContext throws otherwise. The
     * same key names both the dialog and its result, which routes the answer to the listener
     * registered in subscribe.
     */
    fun showRemoveConfirmation(title: String, message: String) {
        val fragment: androidx.fragment.app.Fragment = primary as androidx.fragment.app.Fragment
        AlertDialogs.create(
            "remove_confirmation", title, message,
            fragment.requireContext().getString(R.string.Action_Remove),
            fragment.requireContext().getString(R.string.ActionSheet_CancelButtonTitle), null
        ).k0(fragment.parentFragmentManager, "remove_confirmation")
    }

    /**
     * Takes the slot arguments in reverse order compared with the three-argument constructor;
     * swapped is never read.
     */
    constructor(type: Int, secondary: Any?, primary: Any?, swapped: Boolean) {
        this.type = type
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Leaves secondary null, so viewModelHelper throws until subscribe sets it.
     */
    constructor(primary: Any?, type: Int) {
        this.type = type
        this.primary = primary
    }

    /**
     * Builds the type 1 notification holder in the slot layout that dispatchMessage casts to.
     */
    internal constructor(
        appMessageNotificationPresenter: AppMessageNotificationPresenter,
        perDeviceNotificationPresenter: PerDeviceNotificationPresenter
    ) {
        type = 1
        primary = appMessageNotificationPresenter
        secondary = perDeviceNotificationPresenter
    }

    /**
     * Type 3 holder keeping the context in primary and the preferences store in secondary.
     */
    constructor(context: Context, keyValueLocalDataSource: KeyValueLocalDataSource) {
        type = 3
        primary = context
        secondary = keyValueLocalDataSource
    }

}
