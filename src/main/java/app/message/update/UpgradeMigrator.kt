/*
 * Runs an upgrade-old-Dalnora message update in the app scope and waits for its result.
 */
package app.message.update

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.message.UpgradeOldDalnoraMessage
import net.dalnora.model.db.datasource.RealmDataSource

internal class UpgradeMigrator(
    val appScope: CoroutineScope,
    val dataSource: RealmDataSource<*>,
) {
    /**
     * Failures arrive as ApiResultFailure, not exceptions.
     */
    suspend fun migrate(message: UpgradeOldDalnoraMessage) = appScope.async {
        updateMessage(message)
    }.await()
}
