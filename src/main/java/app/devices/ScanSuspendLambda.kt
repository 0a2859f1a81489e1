/*
 * Runs a Bluetooth scan as a suspend function value. The public constructor fixes kind 1 and keeps
 * the scanner, address list, listener and callback in untyped fields, which runScan casts back.
 * runScan builds one address filter per device and starts the scan through the scanner's store.
 */
package app.devices

import app.logging.AppLog
import bluetooth.BluetoothAddress
import app.compat.ScanResultCallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import app.data.connection.ConnectionManager as DeviceScanner
import outofrange.ScanResultListener
import app.scan.ScanFilter2

class ScanSuspendLambda private constructor(
    val kind: Int,
    val owner: Any?,
    val devices: Any?,
    val source: Any?,
    val deviceId: Any?,
    val showDialog: Boolean
) : suspend (Any?) -> Any? {

    /**
     * The fields are filled by position: the listener goes to source and the callback goes to
     * deviceId. runScan's casts depend on this order.
     */
    constructor(
        scanner: DeviceScanner,
        showDialog: Boolean,
        devices: ArrayList<BluetoothAddress>,
        listener: ScanResultListener,
        callback: ScanResultCallback
    ) : this(1, scanner, devices, listener, callback, showDialog)

    override suspend fun invoke(p1: Any?): Any? =
        when (kind) {
            1 -> runScan()
            else -> throw NoWhenBranchMatchedException()
        }

    private suspend fun runScan(): Any {
        val scanner = owner as DeviceScanner
        val filters = devices as ArrayList<BluetoothAddress>
        // Level 3 is checked before logging, so the message is only built when that level is
        // enabled.
        if (AppLog.isLoggable(3)) {
            AppLog.log(3, "Start scan. Foreground: $showDialog", null)
        }
        val scanFilters = filters.map {
            ScanFilter2(address = it)
        }
        val results = (scanner.store as mapping.BleScanClient).scan(showDialog, scanFilters)
        // The !! throws NullPointerException if the scanner's config context holds no dispatcher,
        // and this happens before any result is collected.
        val dispatcher = scanner.config.coroutineContext[CoroutineDispatcher]!!
        // flowOn moves the upstream scan onto the scanner's dispatcher, while collection stays in
        // the caller's context. Each result goes to the callback; a failed scan goes to the listener.
        try {
            results
                .flowOn(dispatcher)
                .collect { (deviceId as ScanResultCallback).onScanResult(it) }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation still propagates instead of
            // being reported to the listener as a failed scan.
            throw e
        } catch (e: Exception) {
            (source as ScanResultListener).onScanFailed(e)
        }
        return Unit
    }
}
