/*
 * Empty-battery message holding only constructor data, without the notification and remind
 * timestamps other messages carry.
 */
package app.message

import app.dalnora.info.DalnoraDetails
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId
import java.util.Date

data class EmptyBatteryReplaceableOrRechargeableMessageWithoutNotification(
    override val id: MessageId,
    override val firstShowAt: Date,
    override val isRead: Boolean,
    override val relatedDalnoraId: DalnoraId,
) : EmptyBatteryMessage {
    /**
     * Outside equals and copy; reading before assignment throws.
     */
    override lateinit var relatedDalnora: DalnoraDetails
}
