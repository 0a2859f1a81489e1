/*
 * Pairs a dalnora to scan with two optional, reassignable handlers, both null by default.
 */
package outofrange

import app.maps.compose.OnChangeHandler

data class ScannableDalnora(
    val dalnora: OutOfRangeDalnora,
    var onScanDelayedStart: ScanDelayedStartHandler? = null,
    var onFound: OnChangeHandler? = null
)
