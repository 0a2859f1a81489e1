package app.mapping2

import net.dalnora.model.db.datasource.RealmDataSource

/**
 * Reads the stored app update messages from the data source that the matching command interactor writes.
 */
class AppUpdateMessageQueryInteractor(dataSource: RealmDataSource<*>) {

    /** Looks up stored app update messages by id. */
    @JvmField
    val dao: MessageDao = MessageDao(dataSource)
}
