package app.message

import java.util.Date

/** A message the user can ask to be reminded of later; remindAt is null when no reminder is set. */
interface RemindableMessage : IdentifiableMessage, NotifiedMessage {
    val remindAt: Date?
}
