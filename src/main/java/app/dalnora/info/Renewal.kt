/*
 * Groups nullable renewal dates with a read flag as one value.
 */
package app.dalnora.info

import java.util.Date

data class Renewal(
    val eligibleAt: Date?,
    val renewedAt: Date?,
    val replacedAt: Date?,
    val remindAt: Date?,
    val lastNotifiedAt: Date?,
    val isRead: Boolean,
)
