package app.message.update

import android.util.Log
import logging.Logger
import app.message.StatusMessage
import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess

/**
 * Unlike updateMessage, save failures reach the caller.
 */
internal suspend fun MigrationContext.saveMessage(message: StatusMessage) {
    dataSource.writeObject(message)
}

internal suspend fun MigrationContext.updateMessage(
    message: StatusMessage,
): ApiResult {
    // Any failure becomes ApiResultFailure, and the error itself is only logged.
    return try {
        dataSource.updateById(message.id, message)
        ApiResultSuccess(Unit)
    } catch (e: Throwable) {
        if (Logger.isLoggable(Log.ERROR)) {
            Logger.log(Log.ERROR, "Updating LowBatteryMessage failed.", e)
        }
        ApiResultFailure(Unit)
    }
}
