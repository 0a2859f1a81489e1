/*
 * Event that carries only a timestamp, so two instances are equal when their timestamps match.
 */
package events

import java.util.Date

data class AppOpen(override val timestamp: Date) : Event
