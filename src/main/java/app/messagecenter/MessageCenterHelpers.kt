package app.messagecenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.holder2.TaggedHolder
import app.message.AppMessage
import app.message.AppUpdateMessage
import app.message.DalnoraUnusableMessage
import app.message.EmptyBatteryRenewableMessage
import app.message.EmptyBatteryRenewedMessage
import app.message.EmptyBatteryReplaceableOrRechargeableMessage
import app.message.EmptyBatteryReplaceableOrRechargeableMessageWithoutNotification
import app.message.FirmwareUpdateMessage
import app.message.ListEntry
import app.message.LowBatteryMessageWithNotification
import app.message.LowBatteryMessageWithoutNotification
import app.message.ThankYouMessage
import app.message.UpgradeOldDalnoraMessage
import app.parcel.ContextMenuItem
import app.referral.buildReferralUrl
import app.screen.OwnershipControllerImpl
import coroutine.support.ServiceContainer
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import l50.SessionStoreRepository
import net.dalnora.app.R
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.model.db.datasource.RealmDataSource

/**
 * The message centre's writes to the stored messages: each message kind is written back through the
 * data source of its query interactor in [container] (the same Realm data sources the message
 * maintainers write). A RenewalMessage has no data source there, so it is left as it is.
 */
class MessageCenterStore(private val container: ServiceContainer) {

    /** The data source that stores this kind of message, or null for a kind the container has none for. */
    private fun dataSourceOf(message: ListEntry): RealmDataSource<*>? = when (message) {
        is AppMessage -> container.network.dao.dataSource
        is AppUpdateMessage -> container.cache.dao.dataSource
        is DalnoraUnusableMessage -> container.monitor.dao.dataSource
        is EmptyBatteryRenewableMessage,
        is EmptyBatteryRenewedMessage,
        is EmptyBatteryReplaceableOrRechargeableMessage,
        is EmptyBatteryReplaceableOrRechargeableMessageWithoutNotification -> container.metrics.dao.dataSource
        is FirmwareUpdateMessage -> container.limiter.dao.dataSource
        is LowBatteryMessageWithNotification, is LowBatteryMessageWithoutNotification -> container.store.dao.dataSource
        is ThankYouMessage -> container.auth.dao.dataSource
        is UpgradeOldDalnoraMessage -> container.sink.dao.dataSource
        else -> null
    }

    /** The same message with isRead set; kinds without a copy come back unchanged. */
    private fun ListEntry.asRead(): ListEntry = when (this) {
        is AppMessage -> copy(isRead = true)
        is AppUpdateMessage -> copy(isRead = true)
        is DalnoraUnusableMessage -> copy(isRead = true)
        is EmptyBatteryRenewableMessage -> copy(isRead = true)
        is EmptyBatteryRenewedMessage -> copy(isRead = true)
        is EmptyBatteryReplaceableOrRechargeableMessage -> copy(isRead = true)
        is EmptyBatteryReplaceableOrRechargeableMessageWithoutNotification -> copy(isRead = true)
        is FirmwareUpdateMessage -> copy(isRead = true)
        is LowBatteryMessageWithNotification -> copy(isRead = true)
        is LowBatteryMessageWithoutNotification -> copy(isRead = true)
        is ThankYouMessage -> copy(isRead = true)
        is UpgradeOldDalnoraMessage -> copy(isRead = true)
        else -> this
    }

    /** The same message with its reminder set to [remindAt]; kinds without a reminder come back unchanged. */
    private fun ListEntry.remindingAt(remindAt: Date): ListEntry = when (this) {
        is AppMessage -> copy(remindAt = remindAt)
        is DalnoraUnusableMessage -> copy(remindAt = remindAt)
        is EmptyBatteryRenewableMessage -> copy(remindAt = remindAt)
        is EmptyBatteryReplaceableOrRechargeableMessage -> copy(remindAt = remindAt)
        is FirmwareUpdateMessage -> copy(remindAt = remindAt)
        is LowBatteryMessageWithNotification -> copy(remindAt = remindAt)
        is UpgradeOldDalnoraMessage -> copy(remindAt = remindAt)
        else -> this
    }

    private suspend fun write(message: ListEntry, changed: ListEntry) {
        if (changed == message) return
        dataSourceOf(message)?.writeObject(changed)
    }

    /** Stores the message as read. */
    fun markAsRead(scope: CoroutineScope, message: ListEntry) {
        if (message.isRead) return
        scope.launch { write(message, message.asRead()) }
    }

    /** Stores every unread message of the list the user now sees as read. */
    fun markAsSeen(scope: CoroutineScope, messages: List<ListEntry>) {
        scope.launch {
            for (message in messages) {
                if (!message.isRead) write(message, message.asRead())
            }
        }
    }

    /** Sets the message's reminder one day from now (the list's "remind me later"). */
    fun remindLater(scope: CoroutineScope, message: ListEntry) {
        val remindAt = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1))
        scope.launch { write(message, message.remindingAt(remindAt)) }
    }

    /**
     * Dismisses the message: a dismissible one keeps its record with the dismissal time, the
     * thank-you message (the only record of its kind) is cleared.
     */
    fun dismiss(scope: CoroutineScope, message: ListEntry) {
        scope.launch {
            when (message) {
                is EmptyBatteryRenewedMessage -> write(message, message.copy(dismissedAt = Date()))
                is ThankYouMessage -> container.auth.dao.dataSource.clearAll()
                else -> Unit
            }
        }
    }
}

/**
 * The referral page of the signed-in user: [showReferralPage] (also [openReferral], the referral
 * message's action) builds the user's referral link and posts it to [referralUrl], which the
 * message list opens.
 */
class ReferralHelper(private val sessions: SessionStoreRepository, private val scope: CoroutineScope) {
    private val url = MutableLiveData<String>()

    val referralUrl: LiveData<String>
        get() = url

    fun showReferralPage() {
        scope.launch {
            // The signed-in user's record, read as the find-hub screen reads it for its referral link.
            val user = TaggedHolder(0, sessions, null, null, false).searchBondedDalnora() ?: return@launch
            url.postValue(user.buildReferralUrl())
        }
    }

    fun openReferral() = showReferralPage()
}

/**
 * Removes a dalnora the user confirmed removing in the message centre's dialog, through the
 * screen's removal controller: [prepare] binds it, [isConfirmed] skips its prompt, [remove] runs it.
 */
class DalnoraRemover(private val controller: OwnershipControllerImpl) {
    var isConfirmed: Boolean = false
        set(value) {
            field = value
            controller.setLoading(value)
        }

    fun prepare(viewModel: ViewModel, dalnoraId: DalnoraId) = controller.bind(viewModel, dalnoraId)

    fun remove() = controller.hide()
}

/** The context menu entries of a message row; the item id is the entry's ordinal. */
enum class MessageMenuOption(titleRes: Int) {
    REMIND_ME(R.string.Action_RemindMeLater),
    DISMISS(R.string.Action_Dismiss);

    val menuItem = ContextMenuItem(ordinal, titleRes)
}
