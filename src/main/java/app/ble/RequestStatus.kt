package app.ble

/**
 * Why a BLE request failed. The known reasons are the shared instances in [RequestStatuses]; any
 * other status code is kept in an [UnknownRequestStatus].
 */
open class RequestStatus internal constructor(private val label: String) {
  override fun toString(): String = label
}

/** The failure reasons with a name of their own. */
object RequestStatuses {
  @JvmField val bluetoothDisabled = RequestStatus("BluetoothDisabled")
  @JvmField val deviceDisconnected = RequestStatus("DeviceDisconnected")
  @JvmField val deviceNotSupported = RequestStatus("DeviceNotSupported")
  @JvmField val nullAttribute = RequestStatus("NullAttribute")
  @JvmField val requestFailed = RequestStatus("RequestFailed")
  @JvmField val timeout = RequestStatus("Timeout")
  @JvmField val validation = RequestStatus("Validation")
  @JvmField val cancelled = RequestStatus("Cancelled")
  @JvmField val notEnabled = RequestStatus("NotEnabled")
  @JvmField val unsupportedConfiguration = RequestStatus("UnsupportedConfiguration")
}
