/*
 * Marks a ring started from a RingSource, which picks the notification text.
 */
package app.ralrinex

import app.base.RingSource

data class FromSource(
    val source: RingSource
) : AuthTokenValue
