/*
 * List entry with only a first-show date and a read flag, and no id.
 */
package app.message

import java.util.Date

data class AppUpdateMessage(
    override val firstShowAt: Date,
    override val isRead: Boolean,
) : ListEntry
