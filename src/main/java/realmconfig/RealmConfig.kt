package realmconfig

import io.realm.RealmModel

/**
 * The mapper of a RealmDataSource: turns a domain object into the Realm record that stores it and
 * a stored record back into the domain object. One implementation serves each record kind.
 */
interface RealmConfig {

    /** The Realm record to store for entity, a new unmanaged object. */
    fun toRecord(entity: Any): Any

    /** The domain object that record stores. */
    fun readRecord(record: RealmModel): Any
}
