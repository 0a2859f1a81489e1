/*
 * Bundles the scope and data source that the low-battery message helpers use.
 */
package app.message.update

import kotlinx.coroutines.CoroutineScope
import net.dalnora.model.db.datasource.RealmDataSource

internal class MigrationContext(
    val appScope: CoroutineScope,
    val dataSource: RealmDataSource<*>,
)
