package app.devices

import app.logging.AppLog
import app.flow2.ResultCollector
import bluetooth.BluetoothAddress
import app.compat.ScanResultCallback
import camera.flows.ScanResultFlow
import app.maps.compose.ResultSelector
import app.http.ForwardingAction
import iy.ScanResultForwarder
import app.user.AppIdentity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import app.data.connection.DeviceScanner
import net.dalnora.domain.device.DeviceId
import app.device3.DeviceUpdate
import outofrange.ScanResultListener
import app.scan.ScanFilter2
import app.account.DeviceMessageSync

/**
 * kind records which constructor was used, and the shared fields hold different types for each
 * kind.
 */
class ScanSuspendLambda private constructor(
    val kind: Int,
    val owner: Any?,
    val devices: Any?,
    val source: Any?,
    val deviceId: Any?,
    val showDialog: Boolean
) : suspend (Any?) -> Any? {

    constructor(
        holder: DeviceStateHolder,
        update: DeviceUpdate,
        uniqueAppId: AppIdentity,
        deviceId: DeviceId,
        showDialog: Boolean
    ) : this(0, holder, update, uniqueAppId, deviceId, showDialog)

    constructor(
        scanner: DeviceScanner,
        showDialog: Boolean,
        devices: ArrayList<BluetoothAddress>,
        listener: ScanResultListener,
        callback: ScanResultCallback
    ) : this(1, scanner, devices, listener, callback, showDialog)

    constructor(
        block: (Any?) -> Any?,
        database: s8.t_2,
        showDialog: Boolean
    ) : this(2, null, null, database, block, showDialog)

    /**
     * Any kind other than 0 and 1 is treated as the selection variant built by the third
     * constructor.
     */
    override suspend fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> runUpdate()
            1 -> runScan()
            else -> runSelection(p1)
        }

    private fun runSelection(rawData: Any?): Any? {
        val transactor = rawData as s8.x_2
        // The argument must be an s8.x_2 that is also a u8.r_2, or the casts throw.
        return (deviceId as (Any?) -> Any?)((transactor as u8.r_2).c())
    }

    private suspend fun runScan(): Any {
        val scanner = owner as DeviceScanner
        val filters = devices as ArrayList<BluetoothAddress>
        if (AppLog.isLoggable(3)) {
            AppLog.log(3, "Start scan. Foreground: $showDialog", null)
        }
        val scanFilters = filters.map {
            // One filter is built per registration, so an empty list passes no filters to scan.
            ScanFilter2(address = it)
        }
        val results = scanner.scanClient.scan(showDialog, scanFilters)
        val forwarder = ScanResultForwarder(source as ScanResultListener, null, 3)
        val selected = sn.n_2.n(
            sn.t_2(results, ForwardingAction(forwarder, null, 1)),
            ResultSelector(24, 0.toByte())
        )
        // This throws when the scanner's scope carries no CoroutineDispatcher.
        val dispatcher = scanner.scope.coroutineContext[CoroutineDispatcher]!!
        // flowOn moves the upstream scan onto the scanner's dispatcher, while collection stays in
        // the caller's context.
        ScanResultFlow(selected, 1)
            .flowOn(dispatcher)
            .collect(ResultCollector(deviceId as ScanResultCallback, 21))
        return Unit
    }

    private suspend fun runUpdate(): Any? {
        val data = (owner as DeviceStateHolder).settings
        // The sync runs in data.context, and its result is returned unchanged.
        return withContext(
            data.context,
            DeviceMessageSync(
                showDialog,
                data,
                source as AppIdentity,
                deviceId as DeviceId,
                devices as DeviceUpdate,
                null
            ) as suspend CoroutineScope.() -> Any?
        )
    }
}
