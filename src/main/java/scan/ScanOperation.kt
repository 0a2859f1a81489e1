package scan

import com.polidea.rxandroidble.exceptions.BleException

/** A running scan; [handleError] ends it with the error the scanner reported. */
interface ScanOperation {
    fun handleError(error: BleException)
}
