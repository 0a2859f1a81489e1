/*
 * Updates a stored firmware update message by id within the app scope.
 */
package app.message.update

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.message.FirmwareUpdateMessage
import net.dalnora.model.db.datasource.RealmDataSource

internal class LowBatteryMigrator(
    internal val appScope: CoroutineScope,
    internal val dataSource: RealmDataSource<*>,
) {
    /**
     * Suspends the caller until the update ends; await rethrows its failure.
     */
    suspend fun migrate(message: FirmwareUpdateMessage) = appScope.async {
        dataSource.updateById(message.id, message)
    }.await()
}
