package app.message.update

import android.util.Log
import logging.Logger
import app.message.UpgradeOldDalnoraMessage
import kotlin.coroutines.Continuation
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

/**
 * The suspend block the upgrade-old-Dalnora message maintainer runs in the app scope. Kind 0 stores
 * the new [message] through [migrator] (its saveMessage); no caller uses another kind.
 */
internal class UpgradeOldDalnoraMessageUpdate(
    private val migrator: UpgradeMigrator,
    private val message: UpgradeOldDalnoraMessage,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) {
    suspend fun invoke() {
        when (kind) {
            0 -> migrator.saveMessage(message)
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }
}
