package sharing

import l50.SessionStoreRepository
import app.logging.Logger
import chipolocore.requiresBond
import chipoloinfo.UnusableReason
import chipolos.DalnoraRepository
import chipolos.UnusableChipolos
import com.google.android.libraries.places.internal.ge0
import app.dalnora.info.BondState
import kotlinx.coroutines.flow.FlowCollector
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.item.ItemId
import shares.Share
import shares.ShareStatus
import sharinginfo.OwnSharingInfo
import sharinginfo.ReceivedSharingInfo
import sharinginfo.SharingParticipant
import userdata.UserRepository

/**
 * A collector whose behaviour is selected by [kind]; each kind is a separate
 * collector body and uses [target], [state] and [extra] in its own way.
 */
@Suppress("UNCHECKED_CAST")
class MergedFlowCollector : FlowCollector<Any?> {
    val kind: Int
    val target: Any?
    val state: Any?
    val extra: Any?

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val downstream = target as FlowCollector<Any?>
                val shares = value as List<Share>
                val source = state as ge0
                val itemId = extra as ItemId
                val users = source.Z as UserRepository
                if (Logger.isLoggable(3)) {
                    Logger.log(3, "SharingInfo update for item: $itemId", null)
                }
                val currentUserId = (source.Y as SessionStoreRepository).current()?.userId
                val info = if (currentUserId != null) {
                    var owner = users.find(currentUserId)
                    if (owner != null) {
                        // Only accepted shares of this item count. If the current user owns none
                        // of them, the owner of the first one becomes the owner shown.
                        var relevant = shares.filter { it.itemId == itemId && it.status == ShareStatus.ACCEPTED }
                        val sharedByOwner = relevant.filter { it.ownerId == owner!!.id }
                        if (sharedByOwner.isEmpty() && relevant.isNotEmpty()) {
                            owner = users.find(relevant.first().ownerId)
                        }
                        // When the current user owns shares of this item, only those are listed as
                        // participants.
                        if (sharedByOwner.isNotEmpty()) {
                            relevant = sharedByOwner
                        }
                        // Shares whose recipient is not found are dropped rather than shown
                        // without a name.
                        val participants = relevant.mapNotNull { share ->
                            val recipient = users.find(share.recipientId)
                            if (recipient != null) {
                                SharingParticipant(
                                    share.id,
                                    recipient.name,
                                    share.recipientId == currentUserId,
                                    share.ownerId == currentUserId
                                )
                            } else {
                                null
                            }
                        }
                        // Null is emitted when there is no current user, no participants or no
                        // known owner. OwnSharingInfo only when the owner is the current user.
                        if (participants.isNotEmpty() && owner != null) {
                            if (owner.id == currentUserId) OwnSharingInfo(participants) else ReceivedSharingInfo(owner.name, participants)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                downstream.emit(info)
            }
            6 -> {
                val pair = value as Pair<*, *>
                val id = pair.first as DalnoraId
                // Only a NotBonded state can mark a Chipolo unusable. One already marked
                // (unusableSince set) or one that does not require a bond is left alone.
                if ((pair.second as BondState) == BondState.NotBonded) {
                    val dalnora = (target as DalnoraRepository).find(id)
                    if (dalnora != null && requiresBond(dalnora) && dalnora.unusableSince == null) {
                        // If this device owns the Chipolo the reason is RemovedFromFindHub.
                        // Otherwise flag mask 4 selects between the two switch reasons.
                        val reason = if (dalnora.ownerDeviceId == (state as SessionStoreRepository).getDeviceId()) {
                            UnusableReason.RemovedFromFindHub
                        } else {
                            val flags = dalnora.flags
                            if ((flags.bits.toInt() and 4) != 0) {
                                UnusableReason.SwitchedToNewAndroidPhone
                            } else {
                                UnusableReason.SwitchedFromIOSToAndroid
                            }
                        }
                        (extra as UnusableChipolos).mark(id, reason)
                        if (Logger.isLoggable(3)) {
                            val name = dalnora.name
                            Logger.log(3, "Chipolo became unusable: [$id, $name], $reason", null)
                        }
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    constructor(target: Any?, state: Any?, extra: Any?, kind: Int) {
        // General constructor: the caller must supply target, state and extra with the types the
        // chosen kind casts them to, or emit fails with a ClassCastException.
        this.kind = kind
        this.target = target
        this.state = state
        this.extra = extra
    }
}
