package app.mapping2

import net.dalnora.model.db.datasource.RealmDataSource

/**
 * Reads the stored firmware-update messages from the data source that the matching command interactor writes.
 */
class FirmwareUpdateMessageQueryInteractor(dataSource: RealmDataSource<*>) {

    /** Looks up stored firmware-update messages by id. */
    @JvmField
    val dao: MessageDao = MessageDao(dataSource)
}
