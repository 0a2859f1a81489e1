package app.message

import java.util.Date

/**
 * A message the user can dismiss; dismissedAt is when that happened, null while not dismissed.
 */
interface DismissibleMessage {
    val dismissedAt: Date?
}
