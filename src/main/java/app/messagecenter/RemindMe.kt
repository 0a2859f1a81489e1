/*
 * Event whose payload is typed as RemindableMessage, so only remindable entries can produce it.
 */
package app.messagecenter

import app.message.RemindableMessage

data class RemindMe(val message: RemindableMessage) : MessageCenterBase()
