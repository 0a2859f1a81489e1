package app.mapping2

import net.dalnora.model.db.datasource.RealmDataSource

/**
 * Reads the stored low-battery messages from the data source that the matching command interactor writes.
 */
class LowBatteryMessageQueryInteractor(dataSource: RealmDataSource<*>) {

    /** Looks up stored low-battery messages by id. */
    @JvmField
    val dao: MessageDao = MessageDao(dataSource)
}
