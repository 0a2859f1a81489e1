package net.dalnora.model.db.datasource

import app.id.GenericId

import io.realm.RealmModel
import io.realm.RealmObject

import kotlin.reflect.KClass

import realmconfig.RealmConfig

import realmdb.RealmFactory

internal class RealmTransactions<T : RealmObject>(
        private val realmFactory: RealmFactory,
        private val entityType: KClass<T>,
        private val config: RealmConfig
) {

    /**
     * item must be a RealmModel or the cast throws. insertOrUpdate replaces any object with the
     * same primary key.
     */
    fun writeObject(item: Any) {
        realmFactory.getRealm().use {
            it.executeTransaction { realm -> realm.insertOrUpdate(item as RealmModel) }
        }
    }

    fun deleteObject(item: Any) {
        realmFactory.getRealm().use {
            it.executeTransaction { realm ->
                val managed = realm.copyToRealmOrUpdate(item as RealmModel)
                RealmObject.deleteFromRealm(managed)
            }
        }
    }

    fun deleteById(id: GenericId) {
        realmFactory.getRealm().use {
            it.executeTransaction { realm ->
                realm.where(entityType.java).equalTo("id", id.longId).findFirst()?.deleteFromRealm()
            }
        }
    }
}
