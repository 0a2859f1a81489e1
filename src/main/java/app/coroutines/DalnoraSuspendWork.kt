package app.coroutines

import kotlin.coroutines.Continuation

/**
 * The work that starts the five message maintainers (low battery, empty battery, upgrade old
 * Dalnora, firmware update, unusable) with the user's settings; the component launches it on the
 * app scope as kind 13. No caller shows the body, so running it does nothing.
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
    /** Called with the scope and the continuation; the block finishes at once with Unit. */
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
