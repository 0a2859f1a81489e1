package app.database

import io.realm.i1_2

/**
 * Stored row of one app event (DbAppEvent): eventId is the event code, time the epoch millis,
 * deviceId the tracker for tracker events, intValue/stringValue the event's extra value.
 */
open class AppEventRecord : i1_2() {
    var eventId: Int = 0
    var time: Long = 0L
    var deviceId: Long? = null
    var intValue: Int? = null
    var stringValue: String? = null
}
