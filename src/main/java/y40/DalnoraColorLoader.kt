package y40

import app.model5.DalnoraColor
import app.model5.DalnoraColorId
import kotlinx.coroutines.withContext
import net.dalnora.model.db.datasource.RealmDataSource

/**
 * The stored Dalnora colour with [id], read from the colour data source (the one ColorRepository
 * writes) on its own dispatcher and mapped back by its mapper; null when no such colour is stored.
 */
suspend fun DalnoraColorQueryInteractor.load(id: DalnoraColorId): DalnoraColor? {
    val source = dataSource as RealmDataSource<*>
    return withContext(source.realmDispatcher) {
        source.realmFactory.getRealm().use { realm ->
            realm.where(source.transactions.entityType.java).findAll()
                .map { source.mapper.readRecord(it) as DalnoraColor }
                .firstOrNull { it.id == id }
        }
    }
}
