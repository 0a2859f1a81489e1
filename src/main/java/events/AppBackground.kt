package events

import java.util.Date

/**
 * The app went to the background; like AppOpen and AppClose it carries no tracker.
 */
data class AppBackground(override val timestamp: Date) : Event
