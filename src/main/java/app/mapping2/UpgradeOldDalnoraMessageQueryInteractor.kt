package app.mapping2

import net.dalnora.model.db.datasource.RealmDataSource

/**
 * Reads the stored upgrade-old-Dalnora messages from the data source that the matching command interactor writes.
 */
class UpgradeOldDalnoraMessageQueryInteractor(dataSource: RealmDataSource<*>) {

    /** Looks up stored upgrade-old-Dalnora messages by id. */
    @JvmField
    val dao: MessageDao = MessageDao(dataSource)
}
