package net.dalnora.model.db.datasource

import app.id.GenericId

import io.realm.RealmModel
import io.realm.RealmObject

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import realmconfig.RealmConfig

import database.RealmFactory

import realmflow.realmFlow

/**
 * Every call runs on realmDispatcher and opens its own Realm, which use closes even if the
 * transaction throws. Items are domain objects; config turns them into the Realm records stored.
 */
class RealmDataSource<T : RealmObject>(
        @JvmField val realmFactory: RealmFactory,
        @JvmField val realmDispatcher: CoroutineDispatcher,
        private val entityType: KClass<T>,
        private val config: RealmConfig
) {
    /** Reads stored records back into domain objects; the same mapper the transactions use. */
    @JvmField
    val mapper: RealmConfig = config

    @JvmField
    val transactions = RealmTransactions(realmFactory, entityType, config)

    suspend fun writeObject(item: Any) = withContext(realmDispatcher) { transactions.writeObject(item) }

    suspend fun deleteById(id: GenericId) = withContext(realmDispatcher) { transactions.deleteById(id) }

    // Deletes the matching objects from the local database only and reports whether any were removed.
    suspend fun removeOnlyFromLocal(id: GenericId): Boolean = withContext(realmDispatcher) {
        realmFactory.getRealm().use { realm ->
            var removed = false
            realm.executeTransaction {
                // deleteAllFromRealm returns false when nothing matched, so an unknown id yields
                // false.
                removed = it.where(entityType.java).equalTo("id", id.longId).findAll().deleteAllFromRealm()
            }
            removed
        }
    }

    suspend fun clearAll(): Boolean = withContext(realmDispatcher) {
        realmFactory.getRealm().use { realm ->
            var cleared = false
            // Empties every object of this type. Returns false when there was nothing to delete.
            realm.executeTransaction { cleared = it.where(entityType.java).findAll().deleteAllFromRealm() }
            cleared
        }
    }

    fun observeAll() = realmFlow(realmFactory, realmDispatcher) { realm -> realm.where(entityType.java).findAll() }
            .map { results -> results.toList() }

    /**
     * Does nothing when no object has this id. When one does, it is the primary key of item's
     * record, not id, that decides which row insertOrUpdate writes.
     */
    suspend fun updateById(id: GenericId, item: Any) = withContext(realmDispatcher) {
        realmFactory.getRealm().use { realm ->
            realm.executeTransaction {
                if (it.where(entityType.java).equalTo("id", id.longId).findFirst() != null) {
                    it.insertOrUpdate(config.toRecord(item) as RealmModel)
                }
            }
        }
    }
}
