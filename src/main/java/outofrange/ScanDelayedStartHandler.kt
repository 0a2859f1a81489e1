package outofrange

/**
 * Told when the scan a [ScannableDalnora] waits on only started after a delay (the platform's scan
 * start budget was used up), so the scan time can be counted from the real start.
 */
fun interface ScanDelayedStartHandler {
    fun onStarted()
}
