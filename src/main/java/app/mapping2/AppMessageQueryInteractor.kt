package app.mapping2

import net.dalnora.model.db.datasource.RealmDataSource

/**
 * Reads the stored app messages from the data source that the matching command interactor writes.
 */
class AppMessageQueryInteractor(dataSource: RealmDataSource<*>) {

    /** Looks up stored app messages by id. */
    @JvmField
    val dao: MessageDao = MessageDao(dataSource)
}
