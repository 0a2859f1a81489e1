package devicestate

/**
 * BLE connection interval a tracker reports, as the raw 16-bit value of its record.
 */
data class ConnectionInterval(val value: Short)
