package app.message

import java.util.Date

/**
 * A message shown again later; nextShowAt is when, null when it is not scheduled.
 */
interface ScheduledMessage {
    val nextShowAt: Date?
}
