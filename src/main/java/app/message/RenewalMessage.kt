/*
 * Renewal message, snoozable and removable, tied to a dalnora by id with the details attached
 * afterwards.
 */
package app.message

import app.dalnora.info.DalnoraDetails
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId
import java.util.Date

data class RenewalMessage(
	override val id: MessageId,
	override val firstShowAt: Date,
	override val isRead: Boolean,
	override val lastNotifiedAt: Date?,
	override val remindAt: Date?,
	override val relatedDalnoraId: DalnoraId,
) : SnoozableMessage, DalnoraMessage, RemovableMessage {
	
	/**
	 * Unset after copy(); assign before reading.
	 */
	override lateinit var relatedDalnora: DalnoraDetails
	
}
