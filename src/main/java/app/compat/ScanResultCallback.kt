package app.compat

import no.nordicsemi.android.support.v18.scanner.ScanResult

/** Told each scan result of a connection scan (ScanSuspendLambda collects the scan into it). */
fun interface ScanResultCallback {
    fun onScanResult(result: ScanResult)
}
