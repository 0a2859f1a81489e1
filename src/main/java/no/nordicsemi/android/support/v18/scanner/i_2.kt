package no.nordicsemi.android.support.v18.scanner

/**
 * Base of the program's scan callbacks: c receives each scan result, a a batch of results (as a
 * list of its own) and b the error code of a failed scan. Each does nothing unless overridden.
 */
abstract class i_2 : ScanCallback() {
    open fun a(list: ArrayList<ScanResult>) {
    }

    open fun b(errorCode: Int) {
    }

    open fun c(callbackType: Int, result: ScanResult) {
    }

    final override fun onScanResult(callbackType: Int, result: ScanResult) {
        c(callbackType, result)
    }

    final override fun onBatchScanResults(results: MutableList<ScanResult>) {
        a(ArrayList(results))
    }

    final override fun onScanFailed(errorCode: Int) {
        b(errorCode)
    }
}
