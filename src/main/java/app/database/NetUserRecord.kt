package app.database

import io.realm.i1_2

/**
 * Stored signed-in user (DbUser): the columns of net.dalnora.model.net.data.NetUser that
 * EntityMapper(10) copies, and version, which initRecord starts at 1.
 */
open class NetUserRecord : i1_2() {
    var id: Long = 0L
    var firstName: String? = null
    var showNps: Boolean = false
    var internal: Boolean = false
    var version: Int = 0
}
