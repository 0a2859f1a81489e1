package app.database

import io.realm.i1_2

/**
 * Stored low-battery message (DbLowBatteryMessage); dates are epoch millis, type 1 with
 * notification, 2 without.
 */
open class LowBatteryMessageRecord : i1_2() {
    var id: Long = 0L
    var type: Int = 0
    var firstShowAt: Long = 0L
    var read: Boolean = false
    var lastNotifiedAt: Long? = null
    var remindAt: Long? = null
}
