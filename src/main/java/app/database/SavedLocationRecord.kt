package app.database

import io.realm.i1_2

/**
 * Stored saved location (DbSavedLocation), with the coordinates in two columns.
 */
open class SavedLocationRecord : i1_2() {
    var id: Long = 0L
    var name: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var address: String = ""
    var radius: Int = 0
}
