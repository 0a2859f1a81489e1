package outofrange

import kotlin.time.Duration

/**
 * Configuration for a repeated scan routine defined by scan duration, pause time between scans,
 * and repeat count. The repeat count is always 2: the checks scan at most twice after a Wi-Fi drop
 * or a location change.
 */
data class RepeatedScanConfig(
    val scanDuration: Duration,
    val pauseDuration: Duration,
    val repeats: Int = 2,
)
