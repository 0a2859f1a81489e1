package outofrange

import kotlin.time.Duration

/**
 * Single scan interval configuration with active duration and pause time.
 */
data class ScanConfig(
    val scanDuration: Duration,
    val pauseDuration: Duration,
)
