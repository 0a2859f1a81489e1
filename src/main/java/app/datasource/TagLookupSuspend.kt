/*
 * Suspend function over a coroutine scope that, by caseIndex, either deletes the record with the
 * given id (case 0) or reads that record back through the transactions config.
 */
package app.datasource

import app.id.GenericId
import kotlinx.coroutines.CoroutineScope
import net.dalnora.model.db.datasource.RealmDataSource
import storage.RealmProvider

public class TagLookupSuspend(
    @JvmField public val dataSource: RealmDataSource<*>,
    @JvmField public val item: GenericId,
    @JvmField public val caseIndex: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (caseIndex) {
        0 -> {
            dataSource.transactions.deleteById(item)
            Unit
        }
        else -> {
            val transactions = dataSource.transactions
            // use closes the realm once the query finishes; when no row has a matching id, the
            // result is null rather than a record.
            RealmProvider.getRealm().use { realm ->
                val query = realm.where(transactions.entityType.java)
                query.equalTo("id", item.longId)
                (query.findFirst() as io.realm.i1_2?)?.let(transactions.config::readRecord)
            }
        }
    }
}
