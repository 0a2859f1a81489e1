/*
 * Applies single-record writes and deletes, each in its own Realm, which use closes afterwards,
 * and its own transaction. RealmDataSource calls these on its dispatcher.
 */
package net.dalnora.model.db.datasource

import app.id.GenericId

import io.realm.RealmModel
import io.realm.RealmObject

import kotlin.reflect.KClass

import realmconfig.RealmConfig

import database.RealmFactory

class RealmTransactions<T : RealmObject>(
        private val realmFactory: RealmFactory,
        @JvmField val entityType: KClass<T>,
        @JvmField val config: RealmConfig
) {

    /**
     * item is a domain object; config turns it into its Realm record. insertOrUpdate replaces any
     * object with the same primary key.
     */
    fun writeObject(item: Any) {
        realmFactory.getRealm().use {
            it.executeTransaction { realm -> realm.insertOrUpdate(config.toRecord(item) as RealmModel) }
        }
    }

    fun deleteObject(item: Any) {
        realmFactory.getRealm().use {
            it.executeTransaction { realm ->
                val managed = realm.copyToRealmOrUpdate(config.toRecord(item) as RealmModel)
                // Only a managed object can be deleted, so the record is upserted first and then
                // removed.
                RealmObject.deleteFromRealm(managed)
            }
        }
    }

    fun deleteById(id: GenericId) {
        realmFactory.getRealm().use {
            // An unknown id finds null, so nothing is deleted and nothing throws.
            it.executeTransaction { realm ->
                realm.where(entityType.java).equalTo("id", id.longId).findFirst()?.deleteFromRealm()
            }
        }
    }
}
