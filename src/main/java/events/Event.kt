package events

import java.util.Date

/**
 * An app or tracker event recorded with the instant it happened.
 */
interface Event {
    val timestamp: Date
}
