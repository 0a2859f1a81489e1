package remote

import io.realm.RealmModel

/**
 * Sets the starting values of a newly created record for a server object.
 */
interface NetObjectUpdater {
    fun initRecord(record: RealmModel)
}
