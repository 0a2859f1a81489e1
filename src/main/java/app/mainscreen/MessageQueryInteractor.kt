package app.mainscreen

import app.message.IdentifiableMessage
import app.ralbemex.toDalnoraDetails
import io.realm.i1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import net.dalnora.model.db.datasource.RealmDataSource

/**
 * The in-app messages of every kind, read from the message data sources the component builds (one
 * per message kind, each with the mapper that reads that message): each stored record is read back
 * through its data source's mapper, and the lists are joined, in the order of [dataSources], again
 * on every change of any of them or of the user's [dalnoras].
 */
class MessageQueryInteractor(
    private val dataSources: List<RealmDataSource<*>>,
    private val dalnoras: app.ralbemex.DalnoraScanListener,
) : MessageSource {
    override fun observeMessages(): Flow<List<IdentifiableMessage>> =
        combine(
            combine(
                dataSources.map { dataSource ->
                    dataSource.observeAll().map { records ->
                        records.mapNotNull { dataSource.mapper.readRecord(it as i1_2) as? IdentifiableMessage }
                    }
                }
            ) { lists -> lists.flatMap { it } },
            dalnoras.scanResults,
        ) { messages, _ ->
            // A message about a dalnora carries that dalnora's details, read again on each change of the
            // dalnoras; one whose dalnora is no longer stored is left out.
            messages.filter { message ->
                message !is app.message.DalnoraMessage ||
                    dalnoras.director.dalnoraRepository.getDalnora(message.relatedDalnoraId.longId)?.let { dalnora ->
                        message.relatedDalnora = dalnora.toDalnoraDetails()
                        true
                    } ?: false
            }
        }
}
