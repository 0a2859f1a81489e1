/*
 * Reacts to each emitted value in one of two ways chosen by kind, using the three untyped fields
 * as that branch's inputs. With kind 0, a list of shares becomes the sharing info for one item
 * (own or received), which is passed to a downstream collector, or null when it can't be built.
 * With kind 6, a pair of a device id and its bond state can mark a device as unusable, with a
 * reason chosen from its owner session and flags. All four fields are fixed in the constructor, so
 * one instance always takes the same branch.
 */
package sharing

import l50.SessionStoreRepository
import app.logging.Logger
import chipolocore.requiresBond
import app.dalnora.entity.DalnoraUnusableState as UnusableReason
import app.ralbemex.DalnoraScanListener as DalnoraRepository
import app.ralbemex.DalnoraBleController as UnusableChipolos
import com.google.android.libraries.places.internal.ge0
import app.dalnora.info.BondState
import kotlinx.coroutines.flow.FlowCollector
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.item.ItemId
import app.model.ShareItem as Share
import shares.ShareState as ShareStatus
import sharinginfo.OwnSharingInfo
import sharinginfo.ReceivedSharingInfo
import sharinginfo.SharingParticipant
import n50.UserQueryInteractor as UserRepository

/**
 * A collector whose behaviour is selected by [kind]; each kind is a separate
 * collector body and uses [target], [state] and [extra] in its own way.
 */
@Suppress("UNCHECKED_CAST")
class MergedFlowCollector : FlowCollector<Any?> {
    /**
     * Only 0 and 6 are handled; with any other value, every emit throws
     * NoWhenBranchMatchedException.
     */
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
                // Without a current user id, nothing else is looked up and null is emitted.
                val currentUserId = (source.Y as SessionStoreRepository).current()?.userId
                val info = if (currentUserId != null) {
                    var owner = users.findUser(currentUserId.value)
                    if (owner != null) {
                        // Only ACCEPTED shares of this item count; shares of other items in the
                        // list are ignored.
                        var relevant = shares.filter { it.itemId == itemId && it.status == ShareStatus.ACCEPTED }
                        val sharedByOwner = relevant.filter { it.ownerId.value == owner!!.userId }
                        // If the current user owns none of the relevant shares but others exist,
                        // the owner shown becomes the owner of the first one. For example, user A
                        // holds a share from B, so the owner becomes B and all accepted shares of
                        // the item stay relevant.
                        if (sharedByOwner.isEmpty() && relevant.isNotEmpty()) {
                            owner = users.findUser(relevant.first().ownerId.value)
                        }
                        // When the current user owns some shares, only those are listed, so shares
                        // received by that user drop out.
                        if (sharedByOwner.isNotEmpty()) {
                            relevant = sharedByOwner
                        }
                        // Recipients that can't be found are dropped, and the two flags mark
                        // whether the current user is the recipient or the owner of that share.
                        val participants = relevant.mapNotNull { share ->
                            val recipient = users.findUser(share.recipientId.value)
                            if (recipient != null) {
                                SharingParticipant(
                                    share.id,
                                    recipient.firstName,
                                    share.recipientId == currentUserId,
                                    share.ownerId == currentUserId
                                )
                            } else {
                                null
                            }
                        }
                        // The owner looked up again may be null, and then the result is null even
                        // when there are participants.
                        if (participants.isNotEmpty() && owner != null) {
                            if (owner.userId == currentUserId.value) OwnSharingInfo(participants) else ReceivedSharingInfo(owner.firstName, participants)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                // Null is emitted too, so the downstream collector receives null whenever no info
                // could be built.
                downstream.emit(info)
            }
            6 -> {
                val pair = value as Pair<*, *>
                val id = pair.first as DalnoraId
                // Other bond states are ignored and leave the device untouched.
                if ((pair.second as BondState) == BondState.NotBonded) {
                    val dalnora = (target as DalnoraRepository).director.dalnoraRepository.getDalnora(id.longId)
                    // Acts only when the device record exists, needs a bond and has no pairing;
                    // the chosen reason is then passed to updateBleConfig with the id.
                    if (dalnora != null && requiresBond(dalnora) && dalnora.pairing == null) {
                        val reason = if (dalnora.ownerSessionId == (state as SessionStoreRepository).getDeviceId()?.longId) {
                            UnusableReason.RemovedFromFindHub
                        } else {
                            val flags = dalnora.flags
                            // Tests the bit of value 4: flags 6 gives SwitchedToNewPhone and flags
                            // 3 gives SwitchedFromIOS.
                            if ((flags and 4) != 0) {
                                UnusableReason.SwitchedToNewPhone
                            } else {
                                UnusableReason.SwitchedFromIOS
                            }
                        }
                        (extra as UnusableChipolos).updateBleConfig(id, reason)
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

    /**
     * The last three arguments must have the types that the chosen branch casts them to, or emit
     * fails with ClassCastException.
     */
    constructor(target: Any?, state: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.state = state
        this.extra = extra
    }
}
