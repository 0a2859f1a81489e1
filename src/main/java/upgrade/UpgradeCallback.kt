package upgrade

import app.firmware.DfuMode
import app.firmware.FirmwareUpgrader
import io.runtime.velmerix.exception.VelmeRixException

/**
 * Progress of one firmware upgrade. FirmwareUpgrader reports through layout.DispatchHandler kind 26,
 * which posts each call to the callback it holds (device.DeviceCallbacks).
 */
interface UpgradeCallback {
    fun onUpgradeStarted(upgrader: FirmwareUpgrader?)

    fun onStateChanged(previousState: DfuMode?, newState: DfuMode?)

    fun onUpgradeCompleted()

    fun onUpgradeFailed(state: Any?, cause: VelmeRixException)

    fun onUpgradeCanceled(state: Any?)

    fun onUploadProgressChanged(sent: Int, total: Int, uploadNanos: Long)
}
