package outofrange

import app.id.IdFormatter
import app.steps.MovementDistance
import kotlin.time.Duration

/**
 * Represents info about out-of-range detection algorithm. Every threshold except
 * [locationNetDistanceThreshold] (meters) is a duration.
 */
data class OutOfRangeConfiguration(
    val lastSeenJustNowThreshold: Duration,
    val wiFiReconnectWaitTime: Duration,
    val locationNetDistanceThreshold: Long,
    val lessAccurateLocationAgeThreshold: Duration,
    val scanAfterWiFiDrop: RepeatedScanConfig,
    val scanAfterLocationChange: RepeatedScanConfig,
    val movementCheckTime: Duration,
    val movementDistanceThreshold: MovementDistance,
    val scanDuringMovement: ScanConfig,
    val fallbackScan: ScanConfig,
    val fallbackScanNotSeenThreshold: Duration,
) {
    /** Fields in constructor order; the distance threshold is written as Distance(value=...). */
    override fun toString(): String =
        "OutOfRangeConfiguration(lastSeenJustNowThreshold=$lastSeenJustNowThreshold, " +
            "wiFiReconnectWaitTime=$wiFiReconnectWaitTime, " +
            "locationNetDistanceThreshold=${IdFormatter.format(locationNetDistanceThreshold)}, " +
            "lessAccurateLocationAgeThreshold=$lessAccurateLocationAgeThreshold, " +
            "scanAfterWiFiDrop=$scanAfterWiFiDrop, scanAfterLocationChange=$scanAfterLocationChange, " +
            "movementCheckTime=$movementCheckTime, movementDistanceThreshold=$movementDistanceThreshold, " +
            "scanDuringMovement=$scanDuringMovement, fallbackScan=$fallbackScan, " +
            "fallbackScanNotSeenThreshold=$fallbackScanNotSeenThreshold)"
}
