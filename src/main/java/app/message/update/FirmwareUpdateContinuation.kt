package app.message.update

import android.util.Log
import app.logging.Logger2
import app.message.FirmwareUpdateMessage
import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import kotlinx.coroutines.async

/**
 * Uses the receiver's appScope, so the write outlives cancellation of the calling coroutine;
 * failures propagate via await.
 */
internal suspend fun LowBatteryMigrator.writeFirmware(message: FirmwareUpdateMessage) {
    appScope.async { dataSource.writeObject(message) }.await()
}

/**
 * updateById errors are logged and returned as ApiResultFailure.
 */
internal suspend fun LowBatteryMigrator.updateFirmware(message: FirmwareUpdateMessage): ApiResult {
    return appScope.async<ApiResult> {
        try {
            dataSource.updateById(message.id, message)
            ApiResultSuccess(Unit)
        } catch (throwable: Throwable) {
            if (Logger2.isLoggable(Log.ERROR)) {
                Logger2.log(Log.ERROR, "Updating FirmwareUpdateMessage failed.", throwable)
            }
            ApiResultFailure(Unit)
        }
    }.await()
}
