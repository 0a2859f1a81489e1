package app.message.update

import android.util.Log
import logging.Logger
import app.message.UpgradeOldDalnoraMessage
import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess

/**
 * Save failures are not caught here.
 */
internal suspend fun UpgradeMigrator.saveMessage(message: UpgradeOldDalnoraMessage) {
    dataSource.writeObject(message)
}

/**
 * Keyed by messageId. Every Throwable becomes ApiResultFailure and is logged only when ERROR is
 * loggable.
 */
internal suspend fun UpgradeMigrator.updateMessage(
    message: UpgradeOldDalnoraMessage,
): ApiResult {
    return try {
        dataSource.updateById(message.id, message)
        ApiResultSuccess(Unit)
    } catch (e: Throwable) {
        if (Logger.isLoggable(Log.ERROR)) {
            Logger.log(Log.ERROR, "Updating UpgradeOldDalnoraMessage failed.", e)
        }
        ApiResultFailure(Unit)
    }
}
