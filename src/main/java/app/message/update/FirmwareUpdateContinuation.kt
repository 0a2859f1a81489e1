/*
 * Gives LowBatteryMigrator a write path and an update path for FirmwareUpdateMessage, each run as
 * an awaited async job in the migrator's appScope against its dataSource, plus a kind-dispatching
 * block that calls the write path.
 */
package app.message.update

import android.util.Log
import app.logging.Logger2
import app.message.FirmwareUpdateMessage
import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import kotlinx.coroutines.async
import kotlin.coroutines.Continuation

internal suspend fun LowBatteryMigrator.writeFirmware(message: FirmwareUpdateMessage) {
    appScope.async { dataSource.writeObject(message) }.await()
}

/**
 * Mirrors writeFirmware but catches every Throwable, logging it at ERROR when that level is
 * loggable, so the caller gets ApiResultFailure instead of an exception.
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

/**
 * The suspend block the firmware-update message maintainer runs in the app scope. Kind 0 stores the
 * new [message] through [migrator] (its writeFirmware); no caller uses another kind.
 */
internal class FirmwareUpdateContinuation(
    private val migrator: LowBatteryMigrator,
    private val message: FirmwareUpdateMessage,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) {
    suspend fun invoke() {
        // The kind is checked only when invoke runs, so an unknown kind fails here rather than at
        // construction.
        when (kind) {
            0 -> migrator.writeFirmware(message)
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }
}
