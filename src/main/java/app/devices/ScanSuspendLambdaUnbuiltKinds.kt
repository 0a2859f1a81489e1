// Kinds of ScanSuspendLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Only app/ble/connection/ConnectionMaintainer.kt builds ScanSuspendLambda, always with the kind-1 (scan) constructor.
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

// ---- class ScanSuspendLambda: kind-0 constructor (device update)
    constructor(
        holder: DeviceStateHolder,
        update: DeviceUpdate,
        uniqueAppId: AppIdentity,
        deviceId: DeviceId,
        showDialog: Boolean
    ) : this(0, holder, update, uniqueAppId, deviceId, showDialog)

// ---- kind-2 constructor (selection)
    constructor(
        block: (Any?) -> Any?,
        database: s8.t_2,
        showDialog: Boolean
    ) : this(2, null, null, database, block, showDialog)

// ---- invoke: `0 -> runUpdate()`, `else -> runSelection(p1)`

// ---- runSelection (kind 2)
    private fun runSelection(rawData: Any?): Any? {
        val transactor = rawData as s8.x_2
        // The argument must be an s8.x_2 that is also a u8.r_2, or the casts throw.
        return (deviceId as (Any?) -> Any?)((transactor as u8.r_2).c())
    }

// ---- runUpdate (kind 0)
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
