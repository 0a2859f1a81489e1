package app.message

import net.dalnora.domain.message.MessageId

/** A message stored under its own id. */
interface IdentifiableMessage : ListEntry {
    val id: MessageId
}
