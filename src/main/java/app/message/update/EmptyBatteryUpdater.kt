/*
 * Writes EmptyBatteryMessage objects to a Realm data source, running each database call as an
 * async job in the given app scope and suspending the caller until that job completes. update
 * turns any failure into a logged ApiResultFailure, while writeEmptyBattery lets an exception
 * propagate out through await.
 */
package app.message.update

import android.util.Log
import app.logging.Logger2
import app.message.EmptyBatteryMessage as ResolvedMessage
import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import net.dalnora.model.db.datasource.RealmDataSource

class EmptyBatteryUpdater(val appScope: CoroutineScope, val datasource: RealmDataSource<*>) {

    suspend fun update(unsaved: ResolvedMessage): ApiResult {
        return appScope.async<ApiResult> {
            try {
                datasource.updateById(unsaved.id, unsaved)
                ApiResultSuccess(Unit)
            } catch (throwable: Throwable) {
                if (Logger2.isLoggable(Log.ERROR)) {
                    Logger2.log(Log.ERROR, "Updating EmptyBatteryMessage failed.", throwable)
                }
                // Failure carries Unit, so callers learn only that the update failed, not why.
                ApiResultFailure(Unit)
            }
        }.await()
    }

    suspend fun writeEmptyBattery(message: ResolvedMessage) {
        appScope.async { datasource.writeObject(message) }.await()
    }
}
