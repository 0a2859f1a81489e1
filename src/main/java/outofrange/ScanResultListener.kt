package outofrange

/** Told when a connection scan (ScanSuspendLambda) fails. */
fun interface ScanResultListener {
    fun onScanFailed(error: Throwable)
}
