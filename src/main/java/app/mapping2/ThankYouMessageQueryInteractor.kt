package app.mapping2

import net.dalnora.model.db.datasource.RealmDataSource

/**
 * Reads the stored thank-you messages from the data source that the matching command interactor writes.
 */
class ThankYouMessageQueryInteractor(dataSource: RealmDataSource<*>) {

    /** Looks up stored thank-you messages by id. */
    @JvmField
    val dao: MessageDao = MessageDao(dataSource)
}
