package app.message.update

import android.util.Log
import logging.Logger
import app.message.StatusMessage
import app.message.LowBatteryMessage
import kotlin.coroutines.Continuation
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

/**
 * The suspend block the low-battery message maintainer runs in the app scope. Kind 0 stores the
 * new [message] through [context] (its saveMessage); no caller uses another kind.
 */
internal class LowBatteryMessageUpdate(
    private val context: MigrationContext,
    private val message: LowBatteryMessage,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) {
    suspend fun invoke() {
        when (kind) {
            0 -> context.saveMessage(message)
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }
}
