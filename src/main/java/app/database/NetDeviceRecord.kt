package app.database

import io.realm.i1_2

/**
 * Stored phone record (DbDevice): the columns of net.dalnora.model.net.data.NetDevice that
 * EntityMapper(11) copies, and attemptCount, which initRecord starts at 1. toRecord builds it
 * with id 0 and sets the id right after.
 */
open class NetDeviceRecord(var id: Long = 0L) : i1_2() {
    var uuid: String? = null
    var model: String? = null
    var os: String? = null
    var osVersion: String? = null
    var appVersion: Int? = null
    var pushToken: String? = null
    var batteryLevel: Int? = null
    var hidden: Int? = null
    var attemptCount: Int = 0
}
