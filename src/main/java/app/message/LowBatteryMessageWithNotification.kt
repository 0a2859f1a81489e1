/*
 * Low-battery message that also records its nullable last notification and reminder times.
 */
package app.message

import app.dalnora.info.DalnoraDetails
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId
import java.util.Date

data class LowBatteryMessageWithNotification(
	override val id: MessageId,
	override val firstShowAt: Date,
	override val isRead: Boolean,
	override val lastNotifiedAt: Date?,
	override val remindAt: Date?,
	override val relatedDalnoraId: DalnoraId,
) : LowBatteryMessage, LowBatteryNotificationMessage {
	/**
	 * Excluded from equals, hashCode and copy; reading it unassigned throws.
	 */
	override lateinit var relatedDalnora: DalnoraDetails
}
