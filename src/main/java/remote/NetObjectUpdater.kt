package remote

import io.realm.i1_2

/**
 * Sets the starting values of a newly created record for a server object.
 */
interface NetObjectUpdater {
    fun initRecord(record: i1_2)
}
