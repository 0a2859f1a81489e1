package app.mapping2

import app.id.GenericId
import io.realm.i1_2
import kotlinx.coroutines.withContext
import net.dalnora.model.db.datasource.RealmDataSource

/**
 * Reads single messages of one kind back from the Realm data source a message query interactor is
 * built on; the message maintainers look a message up by id before creating or re-running it.
 */
class MessageDao(@JvmField val dataSource: RealmDataSource<*>) {

    /**
     * The stored message with this id as its domain object, read through the data source's
     * mapper, or null when none is stored. Runs on the data source's dispatcher.
     */
    suspend fun getMessage(id: GenericId): Any? = withContext(dataSource.realmDispatcher) {
        dataSource.realmFactory.getRealm().use { realm ->
            val type = dataSource.transactions.entityType.java
            // The record's primary key: the field marked so, else "id", where each message kind's mapper keeps the id.
            val key = type.fields.firstOrNull { it.isAnnotationPresent(io.realm.annotations.PrimaryKey::class.java) }?.name ?: "id"
            val record = realm.where(type).equalTo(key, id.longId).findFirst()
            if (record != null) dataSource.mapper.readRecord(record as i1_2) else null
        }
    }
}
