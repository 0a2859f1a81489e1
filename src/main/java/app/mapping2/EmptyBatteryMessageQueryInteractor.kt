package app.mapping2

import net.dalnora.model.db.datasource.RealmDataSource

/**
 * Reads the stored empty-battery messages from the data source that the matching command interactor writes.
 */
class EmptyBatteryMessageQueryInteractor(dataSource: RealmDataSource<*>) {

    /** Looks up stored empty-battery messages by id. */
    @JvmField
    val dao: MessageDao = MessageDao(dataSource)
}
