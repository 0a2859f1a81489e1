package app.mapping2

import net.dalnora.model.db.datasource.RealmDataSource

/**
 * Reads the stored Dalnora-unusable messages from the data source that the matching command interactor writes.
 */
class DalnoraUnusableMessageQueryInteractor(dataSource: RealmDataSource<*>) {

    /** Looks up stored Dalnora-unusable messages by id. */
    @JvmField
    val dao: MessageDao = MessageDao(dataSource)
}
