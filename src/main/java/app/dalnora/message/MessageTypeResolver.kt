package app.dalnora.message

import app.battery.RechargeableBattery
import app.battery.RenewableBattery
import app.battery.ReplaceableBattery
import app.dalnora.info.DalnoraInfo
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
import app.status.DalnoraStatusHelpers
import app.util2.AppUtils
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
                    // expired, the renewed message when a latest refresh exists, and nothing
                    // otherwise.
                    if (type is RenewableBattery) {
                        val isReservationExpired = AppUtils.isReservationExpired(info, com.bumptech.glide.d_2.r(id, holder, publisher))
                        if (isReservationExpired) {
                            EmptyBatteryRenewableMessage(messageId, Date(), false, null, null, id)
                        } else {
                            val latestRefreshInfo = info.getSharing().latestRefresh
                            if (latestRefreshInfo != null) {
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
