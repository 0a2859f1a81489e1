package app.dalnora.events

import app.dalnora.connection.Dalnora

/**
 * Posted on the event bus as a custom sound goes to [dalnora]: [type] 1 the transfer started,
 * 2 progress with [value] the percentage sent, 3 done (the dalnora is saved first), 4 failed.
 * [value] is 0 for every type but 2.
 */
data class ConnectionEvent(val type: Int, val value: Int, val dalnora: Dalnora)
