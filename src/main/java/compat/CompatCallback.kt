package compat

import app.ble.connection.ConnectionMaintainer
import app.compat.ScanResultCallback
import bluetooth.BluetoothAddress
import no.nordicsemi.android.support.v18.scanner.ScanResult

/**
 * Scan-result callback; [kind] picks the owner. Kind 4 (ConnectionMaintainer.startConnecting): a
 * registered Dalnora that the scan found and that is not connected is connected, with the
 * maintainer's auto-connect flag [flag].
 */
class CompatCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val flag: Boolean
) : ScanResultCallback {

    override fun onScanResult(result: ScanResult) {
        when (kind) {
            4 -> {
                val maintainer = target as ConnectionMaintainer
                val device = maintainer.deviceRegistry.find(BluetoothAddress(result.device.address)) ?: return
                if (!device.mainConnected) {
                    device.connectEnqueue(flag)
                }
            }
            else -> throw AssertionError(kind)
        }
    }
}
