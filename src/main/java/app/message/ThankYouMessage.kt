/*
 * Thank-you message without id or dalnora: just dates and read flag.
 */
package app.message

import java.util.Date

data class ThankYouMessage(
	override val firstShowAt: Date,
	override val isRead: Boolean,
	override val lastNotifiedAt: Date?,
) : NotifiedMessage, RenewedMessage
