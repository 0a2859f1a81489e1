/*
 * Message-center event that carries a single list entry as its payload.
 */
package app.messagecenter

import app.message.ListEntry

data class Action(val message: ListEntry) : MessageCenterBase()
