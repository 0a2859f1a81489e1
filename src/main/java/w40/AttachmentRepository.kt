package w40

import net.dalnora.model.db.datasource.RealmDataSource

/**
 * Attachments kept in Realm, read and written through [dataSource] on the data dispatcher
 * (id 111, ModelMapper(7)).
 */
class AttachmentRepository(@JvmField val dataSource: RealmDataSource<*>)
