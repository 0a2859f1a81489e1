package app.dalnora.message

import app.dalnora.connection.DalnoraModel
import app.dalnora.info.DalnoraInfo
import chipoloproduct.KnownProduct
import details.OwnershipState
import details.SharedWithMe
import app.device2.TypedHolder
import app.util.AppHelpers.isConnected
import app.mapping2.EmptyBatteryMessageQueryInteractor as MessageStoreV2
import app.message.EmptyBatteryReplaceableOrRechargeableMessageWithoutNotification as EmptyBatteryMessageWithoutNotification
import app.message.EmptyBatteryRenewableMessage
import app.message.EmptyBatteryRenewedMessage
import app.message.EmptyBatteryReplaceableOrRechargeableMessage
import app.message.EmptyBatteryMessage as ResolvedMessage
import app.message.update.EmptyBatteryUpdateContinuation
import app.message.update.EmptyBatteryUpdater
import app.message.update.TaskLambda
import app.share2.ShareListPublisher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId
import java.util.Date

/**
 * Keeps at most one empty-battery message per Dalnora, keyed by the Dalnora's numeric id.
 */
class MessageTypeResolver(
    private val holder: TypedHolder,
    private val publisher: ShareListPublisher,
    private val sender: EmptyBatteryUpdater,
    private val store: MessageStoreV2,
) {
    suspend fun resolveMessageType(info: DalnoraInfo) {
        val id = info.id
        // Null when no resolve is needed or no message type fits; both cases fall through to
        // resendIfNeeded.
        val resolved: ResolvedMessage? = if (info.needsResolve()) {
            val messageId = MessageId(id.longId)
            val uiState = DalnoraStatusHelpers.batteryStatus(info)
            val type = uiState.batteryType
            // Replaceable and rechargeable batteries always yield a message; the priority check
            // only picks the variant without notification.
            val needsResolve = when (type) {
                is ReplaceableBattery, is RechargeableBattery ->
                    if (isConnected(info)) {
                        EmptyBatteryMessageWithoutNotification(messageId, Date(), false, id)
                    } else {
                        EmptyBatteryReplaceableOrRechargeableMessage(messageId, Date(), false, null, null, id)
                    }

                else -> {
                    // Renewable batteries yield the renewable message once the reservation has
                    // expired, the renewed message once the server names its renewal, and nothing
                    // otherwise.
                    if (type is RenewableBattery) {
                        val isReservationExpired = AppUtils.isReservationExpired(info, com.bumptech.glide.d_2.r(id, holder, publisher))
                        if (isReservationExpired) {
                            EmptyBatteryRenewableMessage(messageId, Date(), false, null, null, id)
                        } else {
                            // A renewed tracker is one whose renewal has a renewed date.
                            if (info.isRenewed) {
                                EmptyBatteryRenewedMessage(messageId, Date(), false, null, id, null)
                            } else {
                                null
                            }
                        }
                    } else {
                        null
                    }
                }
            }
            needsResolve
        } else {
            null
        }

        if (resolved != null) {
            val existing = store.dao.getMessage(resolved.id)
            if (existing != null) {
                // A stored message is replaced only when its type changed
                if (existing::class == resolved::class) {
                    return
                }
                // Returning here also skips resendIfNeeded, so stored work is re-run only when
                // nothing was resolved.
                sender.update(resolved)
                return
            }
            // join makes the caller wait for creation, but the job lives in the sender's app
            // scope, so cancelling the caller does not cancel it.
            sender.appScope.launch {
                EmptyBatteryUpdateContinuation(sender, resolved, null, 0).invoke()
            }.join()
            return
        }

        // Reached only when nothing was resolved.
        resendIfNeeded(id)
    }

    suspend fun resendIfNeeded(id: DalnoraId) {
        val messageId = MessageId(id.longId)
        if (store.dao.getMessage(messageId) != null) {
            sender.appScope.async {
                    TaskLambda(sender, messageId, null, 0).invoke(this)
                }.await()
        }
    }
}

/** An empty battery needs its message resolved. */
private fun DalnoraInfo.needsResolve(): Boolean = isBatteryEmpty

/** The battery kind a tracker has (see [DalnoraStatusHelpers.batteryStatus]). */
private sealed interface BatteryType
private object ReplaceableBattery : BatteryType
private object RechargeableBattery : BatteryType
private object RenewableBattery : BatteryType

private class BatteryStatus(val batteryType: BatteryType)

private object DalnoraStatusHelpers {
    /**
     * No file holds a battery table per product, so the kind is derived from the fields the tree
     * has: the models whose empty-battery texts are the rechargeable ones (SHAKE and PLUS by cable,
     * LOOP wirelessly) are rechargeable; of the others, a tracker in the renewal programme
     * (renewal available or already renewed) is renewable, any other is replaceable.
     */
    fun batteryStatus(info: DalnoraInfo): BatteryStatus {
        val model = (info.product as? KnownProduct)?.model
        val type = when {
            model == DalnoraModel.SHAKE || model == DalnoraModel.PLUS || model == DalnoraModel.LOOP -> RechargeableBattery
            info.isRenewalAvailable || info.isRenewed -> RenewableBattery
            else -> ReplaceableBattery
        }
        return BatteryStatus(type)
    }
}

private object AppUtils {
    /**
     * The renewal the tracker was reserved for can no longer wait: renewal is available and the
     * user may renew it (not a tracker shared with them).
     */
    fun isReservationExpired(info: DalnoraInfo, access: OwnershipState): Boolean =
        info.isRenewalAvailable && access !is SharedWithMe
}
