/*
 * Bundles everything one out-of-range check needs, so the checks reach the device, configuration,
 * holders, location checker, motion sensor, scanner, reporter and registries through one object.
 */
package outofrange

import app.bluetooth.DalnoraScanner
import app.dalnora.actions.DalnoraUpdater
import checks.SourceHolder
import logging.Logger
import motion.MotionSensor
import reporting.OutOfRangeReporter

class OutOfRangeSession(
    val dalnora: OutOfRangeDalnora,
    val config: OutOfRangeConfiguration,
    val scanner: SourceHolder,
    val locationCheck: OutOfRangeLocationChecker,
    val distanceScanner: SourceHolder,
    val motionSensor: MotionSensor,
    val scheduler: DalnoraScanner,
    val analytics: OutOfRangeReporter,
    val bleRegistry: DalnoraUpdater,
    val beaconRegistry: DalnoraUpdater,
    private val logSanitizer: LogSanitizer,
) {
    /**
     * Logs at level 3 only. It appends this instance's hashCode, which tells lines from different
     * sessions apart, and sanitizes the whole message, hash included.
     */
    fun log(message: String) {
        if (Logger.isLoggable(3)) {
            Logger.log(3, logSanitizer.sanitize("$message | ${hashCode()}"), null)
        }
    }
}
