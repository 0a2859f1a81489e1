package remote

import io.realm.i1_2

/**
 * Writes the fields of a server object into its stored record.
 */
interface NetObjectMapper {
    fun writeNetRecord(netObject: Any, record: i1_2)
}
