/*
 * Persists DalnoraUnusableMessage objects through a Realm data source, each call running as an
 * async job in appScope that the caller awaits.
 */
package app.message.update

import android.util.Log
import app.logging.Logger2
import app.message.DalnoraUnusableMessage
import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import net.dalnora.model.db.datasource.RealmDataSource

class UnusableMessageUpdateScope(val appScope: CoroutineScope, val datasource: RealmDataSource<*>) {

    suspend fun writeUnusable(message: DalnoraUnusableMessage) {
        appScope.async { datasource.writeObject(message) }.await()
    }

    /**
     * The id comes from the message itself, and any Throwable during the update is logged at ERROR
     * when loggable and returned as ApiResultFailure rather than thrown.
     */
    suspend fun updateUnusable(message: DalnoraUnusableMessage): ApiResult {
        return appScope.async<ApiResult> {
            try {
                datasource.updateById(message.id, message)
                ApiResultSuccess(Unit)
            } catch (throwable: Throwable) {
                if (Logger2.isLoggable(Log.ERROR)) {
                    Logger2.log(Log.ERROR, "Updating DalnoraUnusableMessage failed.", throwable)
                }
                ApiResultFailure(Unit)
            }
        }.await()
    }
}
