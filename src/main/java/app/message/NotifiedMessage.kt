package app.message

import java.util.Date

/** A message that may be shown as a notification; lastNotifiedAt is null until it was. */
interface NotifiedMessage : ListEntry {
    val lastNotifiedAt: Date?
}
