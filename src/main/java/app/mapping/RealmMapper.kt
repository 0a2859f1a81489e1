package app.mapping

import io.realm.i1_2
import realmconfig.RealmConfig

/**
 * Converts domain objects to stored records and back: toRecord creates a record, updateRecord
 * rewrites an existing one, readRecord builds the domain object from a record.
 */
interface RealmMapper : RealmConfig {
    override fun toRecord(entity: Any): Any

    fun updateRecord(entity: Any, record: i1_2)

    override fun readRecord(record: io.realm.RealmModel): Any
}
