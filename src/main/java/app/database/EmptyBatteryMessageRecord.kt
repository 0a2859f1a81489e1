package app.database

import io.realm.i1_2

/**
 * Stored empty-battery message (DbEmptyBatteryMessage); dates are epoch millis, type the
 * message kind code (1 renewable, 2 renewed, 3 replaceable or rechargeable, 4 without notification).
 */
open class EmptyBatteryMessageRecord : i1_2() {
    var id: Long = 0L
    var type: Int = 0
    var firstShowAt: Long = 0L
    var read: Boolean = false
    var lastNotifiedAt: Long? = null
    var remindAt: Long? = null
    var dismissedAt: Long? = null
}
