package h50

import app.mapping2.MessageDao
import net.dalnora.model.db.datasource.RealmDataSource

/**
 * Reads the stored generic messages from the data source that GenericMessageCommandsInteractor
 * writes (ids 25 and 145 share one data source).
 */
class GenericMessageQueryInteractor(dataSource: RealmDataSource<*>) {

    /** Looks up stored generic messages by id. */
    @JvmField
    val dao: MessageDao = MessageDao(dataSource)
}
