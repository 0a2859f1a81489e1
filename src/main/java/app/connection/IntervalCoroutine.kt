/*
 * Bundles two suspend functions behind one callable, chosen by which constructor built it. The
 * first walks pairs of old and new device details and, when a connection interval changed, either
 * cancels or sets a slow interval through the wrapper. The second starts several out-of-range
 * checks at once and races them. It returns the first decided result and cancels the rest. If
 * every check is undecided, it returns undecided.
 */
package app.connection

import app.device.DeviceDetails
import fallback.FallbackCheck
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.selects.select
import app.logging.Logger2
import outofrange.CheckResult
import outofrange.OutOfRangeCheck
import outofrange.OutOfRangeSession
import outofrange.Undecided
import status.DeviceStates
import app.steps.StepCounter

/**
 * kind is fixed by the constructor used, and only the matching field is filled; the other stays
 * null.
 */
class IntervalCoroutine : suspend (Any?) -> Any? {
    private val kind: Int
    private var scope: Any? = null
    private var source: Any? = null

    constructor(manager: DiskCacheWrapper) {
        kind = 0
        scope = manager
    }

    constructor(session: OutOfRangeSession) {
        kind = 1
        source = session
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?): Any? =
        when (kind) {
            // The cast is unchecked, so a list with the wrong element type fails only when a pair
            // is read in the loop.
            0 -> invoke(p1 as List<Pair<DeviceDetails, DeviceDetails>>)
            else -> invoke(p1 as CoroutineScope)
        }

    private suspend operator fun invoke(changes: List<Pair<DeviceDetails, DeviceDetails>>) {
        val manager = scope as DiskCacheWrapper
        for (pair in changes) {
            val old = pair.first
            val new = pair.second
            val current = new.connectionInterval
            val deviceId = new.id
            // Pairs whose interval did not change are skipped, so repeating the same value never
            // touches the job map.
            if (current != old.connectionInterval) {
                if (Logger2.isLoggable(3)) {
                    Logger2.writeLog(3, "Connection interval changed for $deviceId: from ${old.connectionInterval} to $current", null)
                }
                // Example: an interval of 50 on a connected device goes to setSlowInterval; 80, a
                // null interval or a disconnected device cancels instead.
                if (current == null || current.value >= 80 || !DeviceStates.isConnected(new)) {
                    DiskCacheWrapper.cancelSlowInterval(manager, deviceId)
                } else {
                    DiskCacheWrapper.setSlowInterval(manager, deviceId)
                }
            }
        }
    }

    private suspend operator fun invoke(checkScope: CoroutineScope): CheckResult {
        val action = source as OutOfRangeSession
        val distanceScanner = action.distanceScanner
        val significantMotion = action.significantMotion
        action.log("Starting out of range check.")
        val first = checkScope.async(block = OutOfRangeCheck(action, 5))
        val second = checkScope.async(block = OutOfRangeCheck(action, 1))
        // The movement check needs both the significant-motion sensor and the step sensor; if
        // either is missing, the fallback check runs in its place.
        val movementAvailable = significantMotion.sensor != null && (distanceScanner.Y as StepCounter).stepSensor != null
        val movementCheck = if (movementAvailable) checkScope.async(block = OutOfRangeCheck(action, 4)) else null
        val fallbackCheck: Deferred<CheckResult>?
        if (!movementAvailable) {
            action.log(
                "Not all sensors available. Significant motion: " + (significantMotion.sensor != null) +
                    ", movement: " + ((distanceScanner.Y as StepCounter).stepSensor != null) + "."
            )
            // The fallback check is given the first check's deferred as well as the session.
            fallbackCheck = checkScope.async(block = FallbackCheck(first, action, 22))
        } else {
            action.log("Movement sensors work, not using fallback.")
            fallbackCheck = null
        }
        // listOfNotNull drops whichever of the movement and fallback checks was not started, so
        // three checks race in either case.
        val checks = listOfNotNull(first, second, movementCheck, fallbackCheck).toMutableList()
        // Waits for whichever check finishes first; an undecided result drops that check and waits for the rest,
        // any other result cancels the remaining checks.
        while (true) {
            val winner = select<Deferred<CheckResult>> {
                for (check in checks) {
                    check.onAwait { check }
                }
            }
            // The winner has already completed, so this await returns at once; if the check
            // failed, its exception is rethrown here.
            val result = winner.await()
            action.log("Got check result: $result")
            if (result != Undecided) {
                for (other in checks.filter { it != winner }) {
                    other.cancel(CancellationException("Got result from other check.", null))
                }
            } else {
                // Example: with three checks, two undecided results shrink the list to one. If the
                // last one is also undecided, the list is empty and undecided is returned.
                checks.remove(winner)
            }
            if (result != Undecided || checks.isEmpty()) {
                return result
            }
        }
    }
}
