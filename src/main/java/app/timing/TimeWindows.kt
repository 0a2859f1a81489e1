package app.timing

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * Time windows of the location sharing: LocationUpdateHandler widens an item's last-seen span by
 * [WINDOW] on both sides before it accepts a phone location fix for that item.
 */
object TimeWindows {
    /** Value chosen in session 6 (no file showed it): two minutes. */
    val WINDOW: Duration = 2.minutes
}
