/*
 * Decides whether a watched device has gone out of range by racing several checks and acting on
 * whichever finishes first: a Wi-Fi drop, a location change, motion followed by walking or a
 * movement scan, and a fallback Bluetooth scan. sortedPeersCount calls coroutinesAreRunning in a
 * loop. An IsOutOfRange result marks the stored device state as notified, records analytics, shows
 * a notification and ends the loop, while Seen marks the device seen and starts another round.
 * Every check reads its configuration, scanners, sensors and logging from the one
 * OutOfRangeSession passed in, so they share that session's state, such as the location checker's
 * counter and the step source's listener list.
 */
package outofrange

import android.os.PowerManager
import app.steps.MovementDistance
import analytics.logEventWithParams
import events.DalnoraOutOfRangeTriggered
import format.toLogString
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import app.logging.LogHelpers
import logging.Logger

class OutOfRangeCheck(
    private val session: OutOfRangeSession,
) {
    // Runs the individual checks concurrently and returns the first result.
    private suspend fun coroutinesAreRunning(): CheckResult = coroutineScope {
        // select resumes with the first of the four async results to complete, and the other three
        // are still running at that point.
        val result = select<CheckResult> {
            async { loadSourceIdentifiers() }.onAwait { it }
            async { releaseCurrentLease() }.onAwait { it }
            async { transform() }.onAwait { it }
            // The fallback scan only yields Seen or NoResult, so on its own it never reports the
            // device as out of range.
            async { SocialConfig() }.onAwait { if (it == ScanResult.SEEN) Seen else NoResult }
        }
        // Cancels the losing checks so their scans, sensor listeners and trigger waits are
        // released; without this, coroutineScope would keep waiting for them before returning.
        coroutineContext.cancelChildren()
        result
    }

    /**
     * Passes Int.MAX_VALUE as the retry limit, so the end is left to scanWithRetries's own result
     * or to cancellation by the race.
     */
    private suspend fun SocialConfig(): ScanResult {
        val scanConfig = session.config.fallbackScan
        return session.scheduler.scanWithRetries(
            device = session.dalnora,
            scanDuration = scanConfig.scanDuration,
            scanInterval = scanConfig.pauseDuration,
            limit = Int.MAX_VALUE
        )
    }

    /**
     * Reports out of range for a location change only when a confirming scan, limited to 2
     * attempts, does not see the device; any other location result gives NoResult.
     */
    private suspend fun releaseCurrentLease(): CheckResult {
        val result = session.locationCheck.checkOutOfRange()
        session.log("Location check result : $result")

        if (result == LocationCheckResult.CHANGED) {
            val scanConfig = session.config.scanAfterLocationChange
            val scanResult = session.scheduler.scanWithRetries(
                device = session.dalnora,
                scanDuration = scanConfig.scanDuration,
                scanInterval = scanConfig.pauseDuration,
                limit = 2,
            )

            session.log("After location change scan result : $scanResult")

            // Any scan result other than SEEN counts as out of range with the Location trigger.
            return if (scanResult == ScanResult.SEEN) Seen else IsOutOfRange(OutOfRangeTrigger.Location)
        }
        return NoResult
    }

    /**
     * Suspends until the DistanceThresholdListener resumes cont, which completes this check with
     * its result.
     */
    private suspend fun forHelp(): CheckResult {
        val distanceThreshold = session.config.movementDistanceThreshold
        return with(session.distanceScanner) {
            suspendCancellableCoroutine<CheckResult> { cont ->
                val distanceWhenParked = MovementDistance(source.stepSensor?.readStepCount() ?: 0)
                log("Start, initial distance: $distanceWhenParked.")

                val distanceListener = DistanceThresholdListener(
                    distanceWhenParked = distanceWhenParked,
                    source = this,
                    distanceThreshold = distanceThreshold,
                    cont = cont
                )
                listener = distanceListener

                // Starts the step sensor if it is not started yet and keeps the CPU awake while it runs.
                synchronized(source.listeners) {
                    source.listeners.add(distanceListener)
                    // started stays false when the sensor is not available, so the next listener
                    // tries again. The wake lock is taken only once the sensor runs.
                    if (!source.started) {
                        val stepSensor = source.stepSensor
                        val started = stepSensor != null && stepSensor.isAvailable()
                        if (started) {
                            // started is true only when stepSensor is non-null, so the !! here
                            // cannot throw.
                            stepSensor!!.start()
                        }
                        source.started = started
                        if (started) {
                            val wakeLock = source.context.getSystemService(PowerManager::class.java)
                                ?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "tracker:out_of_range_step_sensor")
                            wakeLock?.acquire()
                            source.wakeLock = wakeLock
                        }
                    }
                }

                // Removing the listener on cancellation keeps a losing or timed-out check from
                // staying registered on the shared step source.
                cont.invokeOnCancellation {
                    removeListener(distanceListener)
                }
            }
        }
    }

    /**
     * Same unbounded scan as the fallback, but with the timing configured for use while the user
     * is moving.
     */
    private suspend fun boostDalnoraValue(): ScanResult {
        val scanConfig = session.config.scanDuringMovement
        return session.scheduler.scanWithRetries(
            device = session.dalnora,
            scanDuration = scanConfig.scanDuration,
            scanInterval = scanConfig.pauseDuration,
            limit = Int.MAX_VALUE
        )
    }

    /**
     * Loops: waits for significant motion, then races the distance listener against a movement
     * scan for up to movementCheckTime. A timeout or a NoResult sends it back to waiting for
     * motion.
     */
    private suspend fun transform(): CheckResult {
        var signMapIsUnavailable: CheckResult

        do {
            session.log("Waiting for significant motion trigger.")
            val motionSensor = session.motionSensor
            // Suspends until the motion sensor resumes this continuation; several waiters can
            // share one pending trigger through the continuations list.
            suspendCancellableCoroutine<Unit> { cont ->
                cont.invokeOnCancellation {
                    motionSensor.continuations.remove(cont)
                }
                motionSensor.continuations.add(cont)
                // Requests the one-shot significant motion trigger unless it is already pending.
                if (!motionSensor.isTriggerRequested) {
                    val requestTriggerSensor =
                        if (com.google.android.gms.common.c_2.f.b(
                                motionSensor.context,
                                com.google.android.gms.common.d_2.a
                            ) == 0
                        ) {
                            val sensor = motionSensor.sensor
                            if (sensor != null) {
                                val registered = motionSensor.sensorManager
                                    ?.requestTriggerSensor(motionSensor.triggerListener, sensor) ?: false
                                if (registered) {
                                    if (Logger.isLoggable(3)) {
                                        Logger.log(3, "Trigger for Significant Motion Sensor registered successfully", null)
                                    }
                                } else {
                                    if (Logger.isLoggable(6)) {
                                        Logger.log(6, "Failed to register trigger for Significant Motion Sensor", null)
                                    }
                                }
                                registered
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    motionSensor.isTriggerRequested = requestTriggerSensor
                }
            }
            // Resets the shared location checker's counter each time motion is detected.
            session.locationCheck.checkCount = 0
            session.log("Significant motion triggered.")
            // withTimeoutOrNull returns null when the time runs out; that null is mapped to
            // NoResult, which repeats the loop.
            signMapIsUnavailable = withTimeoutOrNull(session.config.movementCheckTime) {
                val result = select<CheckResult> {
                    async { forHelp() }.onAwait { it }
                    // A Seen from the movement scan ends the loop, while a NoResult that wins the
                    // race repeats it.
                    async { boostDalnoraValue() }.onAwait { if (it == ScanResult.SEEN) Seen else NoResult }
                }
                coroutineContext.cancelChildren()
                result
            } ?: NoResult
        } while (signMapIsUnavailable == NoResult)

        return signMapIsUnavailable
    }

    /**
     * Waits up to wiFiReconnectWaitTime for the Wi-Fi result. Only DROPPED leads to a confirming
     * scan limited to 2 attempts, and a miss in that scan reports out of range with the WiFi
     * trigger.
     */
    private suspend fun loadSourceIdentifiers(): CheckResult {
        val wiFiResult = session.scanner.throwNetworkNotFound(session.config.wiFiReconnectWaitTime)
        session.log("Wi-Fi check result : $wiFiResult")
        if (wiFiResult == WiFiCheckResult.DROPPED) {
            val scanConfig = session.config.scanAfterWiFiDrop
            val scanResult = session.scheduler.scanWithRetries(
                device = session.dalnora,
                scanDuration = scanConfig.scanDuration,
                scanInterval = scanConfig.pauseDuration,
                limit = 2,
            )
            session.log("After Wi-Fi dropped scan result : $scanResult")
            return if (scanResult == ScanResult.SEEN) Seen else IsOutOfRange(OutOfRangeTrigger.WiFi)
        }
        return NoResult
    }

    /**
     * Returns only after an IsOutOfRange result; each Seen or NoResult starts a fresh round of all
     * four checks.
     */
    suspend fun sortedPeersCount() {
        while (true) {
            when (val result = coroutinesAreRunning()) {
                is IsOutOfRange -> {
                    val dalnoraId = session.dalnora.id
                    val trigger = result.trigger
                    session.log("Notify with ${trigger.name} trigger.")

                    val repository = session.beaconRegistry.repository
                    val dalnoraState = repository.find(dalnoraId)
                    // The notified flag is saved only when a stored state exists for the device.
                    if (dalnoraState != null) {
                        dalnoraState.outOfRangeNotified = true
                        repository.save(dalnoraState, false)
                    }

                    val reporter = session.analytics
                    reporter.featureUsage.keyValueSource.putDate("feature_used_at_out_of_range_alerts", Date())
                    val notifier = reporter.notifier
                    // The notification runs on the notifier's own scope, so this method does not
                    // wait for it before logging analytics and returning.
                    notifier.scope.launch {
                        notifier.showOutOfRangeNotification(dalnoraId, trigger)
                    }
                    logEventWithParams(
                        reporter.tracker.firebaseAnalytics,
                        "out_of_range_shown",
                        "trigger" to trigger.name
                    )
                    reporter.eventStore.save(DalnoraOutOfRangeTriggered(Date(), dalnoraId, trigger))
                    return
                }
                Seen -> {
                    session.log("Seen")
                    val dalnoraId = session.dalnora.id
                    val dalnoraManager = session.bleRegistry.repository.director
                    // This registry looks the device up by longId, while the out-of-range branch
                    // looks it up by the full id.
                    val dalnoraState = dalnoraManager.dalnoraRepository.getDalnora(dalnoraId.longId)
                    if (dalnoraState != null) {
                        LogHelpers.debug("r40.o", "onBleSeen $dalnoraState")
                        dalnoraState.markAsSeen()
                        dalnoraManager.deviceUpdater.notifyChanged(dalnoraState)
                    }
                }
                // Logged at level 7 together with an exception to capture the stack; the loop then
                // runs another round.
                NoResult -> {
                    val illegalStateException = IllegalStateException("No result form out of range check.")
                    if (Logger.isLoggable(7)) {
                        Logger.log(
                            7,
                            "No result. It should not be possible to get here | ${session.dalnora.toLogString()}",
                            illegalStateException
                        )
                    }
                }
            }
        }
    }
}
