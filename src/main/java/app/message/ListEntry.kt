package app.message

import java.util.Date

/**
 * An entry of the message center: every message has the time it is first shown from and whether
 * the user has read it.
 */
interface ListEntry {
    val firstShowAt: Date
    val isRead: Boolean
}
