package app.coroutines

import app.dalnora.actions.TrackerRequestFactory
import app.dalnora.info.DalnoraInfo
import app.dalnora.message.DalnoraLocationSaver
import app.dalnora.message.MessageCleanupHandler
import app.dalnora.message.MessageRetryHandler
import app.dalnora.message.MessageStatusSaver
import app.dalnora.message.MessageTypeResolver
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The work that starts the five message maintainers (low battery, empty battery, upgrade old
 * Dalnora, firmware update, unusable) with the user's settings; the component launches it on the
 * app scope as kind 13. It follows the user's dalnoras (the settings' dalnora list): on each list every
 * maintainer sees each dalnora and creates its message when the dalnora's state calls for one (a low
 * battery, an empty battery, deprecated hardware, a firmware update, an unusable state), or updates or
 * removes the stored one.
 */
class DalnoraSuspendWork(
    @JvmField val userSettings: Any?,
    @JvmField val lowBatteryMessageMaintainer: Any?,
    @JvmField val emptyBatteryMessageMaintainer: Any?,
    @JvmField val upgradeOldDalnoraMessageMaintainer: Any?,
    @JvmField val firmwareUpdateMessageMaintainer: Any?,
    @JvmField val dalnoraUnusableMessageMaintainer: Any?,
    continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /** Called with the scope and the continuation (pn.a0_2.z's form); runs [run]. */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return suspend { run() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private suspend fun run() {
        (userSettings as TrackerRequestFactory).repository.scanResults.collect { dalnoras ->
            for (info in dalnoras) maintain(info)
        }
    }

    private suspend fun maintain(info: DalnoraInfo) {
        val lowBattery = lowBatteryMessageMaintainer as MessageStatusSaver
        if (info.isBatteryLow) lowBattery.saveStatus(info) else lowBattery.saveStatusById(info.id)
        (emptyBatteryMessageMaintainer as MessageTypeResolver).resolveMessageType(info)
        (upgradeOldDalnoraMessageMaintainer as MessageCleanupHandler).cleanupOldMessage(info)
        (firmwareUpdateMessageMaintainer as MessageRetryHandler).retryIfNeeded(info)
        val unusable = dalnoraUnusableMessageMaintainer as DalnoraLocationSaver
        if (info.unusableState != null) unusable.saveIfAbsent(info) else unusable.hasStoredMessage(info.id)
    }
}
