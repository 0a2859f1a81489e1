package mapping

import android.content.Context
import app.logging.Logger
import app.scan.ScanFilter2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

/**
 * The [Store] the connection stores are built with (app.data.connection.ConnectionManager and
 * ConnectionRegistry): the BLE scan client their connection scans run on (ScanSuspendLambda reads
 * it as the scanner's scan client). The component builds one for each store on the application
 * [context].
 */
class BleScanClient(val context: Context) : Store {

    /**
     * Scans while the flow is collected and emits every result that matches one of [filters] (all
     * results when there are none). In the [foreground] the scan runs in low-latency mode, otherwise
     * in low-power mode. A failed scan ends the flow with the platform's error code.
     */
    fun scan(foreground: Boolean, filters: List<ScanFilter2>): Flow<ScanResult> = callbackFlow {
        val scanner = BluetoothLeScannerCompat.getScanner()
        val scanFilters = filters.map { filter ->
            val builder = ScanFilter.Builder()
            filter.serviceUuid?.let { builder.setServiceUuid(it) }
            filter.serviceData?.let { builder.setServiceData(it.serviceDataUuid, it.serviceData, it.serviceDataMask) }
            filter.address?.let { builder.setDeviceAddress(it.address) }
            builder.build()
        }
        val settings = ScanSettings.Builder()
            .setScanMode(if (foreground) ScanSettings.SCAN_MODE_LOW_LATENCY else ScanSettings.SCAN_MODE_LOW_POWER)
            .setReportDelay(0)
            .build()
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                trySend(result)
            }

            override fun onBatchScanResults(results: MutableList<ScanResult>) {
                results.forEach { trySend(it) }
            }

            override fun onScanFailed(errorCode: Int) {
                if (Logger.isLoggable(5)) {
                    Logger.log(5, "BLE scan failed: $errorCode", null)
                }
                close(IllegalStateException("BLE scan failed with error code $errorCode"))
            }
        }
        scanner.startScan(scanFilters, settings, callback)
        awaitClose {
            try {
                scanner.stopScan(callback)
            } catch (e: Exception) {
                // An adapter turned off meanwhile cannot stop the scan; the callback is dropped.
                if (Logger.isLoggable(5)) {
                    Logger.log(5, "Could not stop the BLE scan.", e)
                }
            }
        }
    }
}
