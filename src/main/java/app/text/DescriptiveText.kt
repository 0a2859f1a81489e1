package app.text

import android.content.Context
import android.text.format.DateUtils
import app.dalnora.info.DalnoraInfo
import deviceinfo.DeviceStatus

/**
 * The item row's second line: when the item was last seen, relative to now ("5 minutes ago"). A
 * Dalnora goes by its lastSeenAt, other devices by their last location fix; empty when there is
 * neither.
 */
fun getDescriptiveText(itemInfo: DeviceStatus, context: Context): String {
    val seenAt = (if (itemInfo is DalnoraInfo) itemInfo.lastSeenAt else null) ?: itemInfo.location?.timestamp
    return if (seenAt == null) "" else DateUtils.getRelativeTimeSpanString(seenAt.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
}
