package app.mapping

import io.realm.i1_2

/**
 * Converts domain objects to stored records and back: toRecord creates a record, updateRecord
 * rewrites an existing one, readRecord builds the domain object from a record.
 */
interface RealmMapper {
    fun toRecord(entity: Any): Any

    fun updateRecord(entity: Any, record: i1_2)

    fun readRecord(record: i1_2): Any
}
