/*
 * Timestamped event with no other data; equality and hashing use the timestamp.
 */
package events

import java.util.Date

data class AppClose(override val timestamp: Date) : Event
