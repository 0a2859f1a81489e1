/*
 * Adapts scanner callbacks into ScanResult2 values that are pushed into the sink's channel.
 * Batched results and single results both pass through deliverResult. A scan failure maps its
 * error code to an error object and cancels the sink with a ScanFailedException that carries the
 * filters and scope. For error code 2, the device's Bluetooth, doze, standby-bucket, battery and
 * permission state is logged first at debug level.
 */
package ble.scan

import android.os.PowerManager
import android.util.Log
import androidx.datastore.preferences.protobuf.j1_2
import app.logging.Logger2
import app.scan.AlreadyStartedError
import app.scan.ApplicationRegistrationFailed
import app.scan.FeatureUnsupported
import app.scan.InternalError
import app.scan.OutOfHardwareResources
import app.scan.ScanResult2
import app.scan.ScanSettings2
import app.scan.ScanningTooFrequently
import app.scan.UnknownError
import app.util4.AppHelpers
import bluetooth.BluetoothHelpers
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.libraries.places.internal.vf0
import dialogs.ChannelClosed
import dialogs.ChannelFailure
import dialogs.ChannelProducer
import dialogs.FindHubClient
import net.dalnora.ble.scanner.ScanFailedException
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.i_2
import pn.CoroutineLauncher
import app.livedata.ComposeHelpers

class BleScanCallback(
  val sink: FindHubClient,
  val host: vf0,
  val filters: List<ScanFilter>,
  val scope: ScanSettings2
) : i_2() {

  override fun a(list: ArrayList<ScanResult>) {
    // Results are delivered one at a time in list order, exactly as single results are.
    list.forEach(::deliverResult)
  }

  override fun b(errorCode: Int) {

    // Application registration failed: log the device state.
    if (errorCode == 2) {
      val context = host.Y
      val isBluetoothEnabled = BluetoothHelpers.isBluetoothEnabled(context)
      // If the PowerManager service is unavailable, the device is treated as not in doze mode.
      val isInDozeMode =
        context.getSystemService(PowerManager::class.java)?.isDeviceIdleMode ?: false
      val appStandbyBucket = ComposeHelpers.standbyBucketName(AppHelpers.getStandbyBucket(context))
      val batteryLevel = j1_2.v(context)
      val isForegroundLocationPermissionGranted = d_2.x(context)
      val isBluetoothPermissionsGranted = d_2.e(context)
      // All these values are computed even when debug logging is disabled; only the log call
      // itself is skipped.
      if (Logger2.isLoggable(Log.DEBUG)) {
        Logger2.log(
          Log.DEBUG,
          "areBluetoothPermissionsGranted $isBluetoothPermissionsGranted " +
              "isBluetoothEnabled: $isBluetoothEnabled " +
              "isInDozeMode: $isInDozeMode " +
              "appStandbyBucket $appStandbyBucket " +
              "batteryLevel $batteryLevel% " +
              "isForegroundLocationPermissionGranted $isForegroundLocationPermissionGranted",
          null
        )
      }
    }

    // Error codes 1..6 are the scanner's SCAN_FAILED_* codes.
    val error: x3_2 = when (errorCode) {
      // Codes 1–6 each map to a fixed error object, and any other code becomes UnknownError
      // carrying the raw code. For example, 7 gives UnknownError(7).
      1 -> AlreadyStartedError
      2 -> ApplicationRegistrationFailed
      3 -> InternalError
      4 -> FeatureUnsupported
      5 -> OutOfHardwareResources
      6 -> ScanningTooFrequently
      else -> UnknownError(errorCode)
    }

    // Any failure code ends the sink. It is cancelled with an exception built from the "Scan
    // failed." message and a ScanFailedException holding the error, filters and scope.
    CoroutineLauncher.cancel(
      sink,
      CoroutineLauncher.cancellationException(
        "Scan failed.",
        ScanFailedException(error, filters, scope)
      )
    )
  }

  override fun c(callbackType: Int, result: ScanResult) {
    deliverResult(result = result)
  }

  /**
   * trySend does not suspend. If the send fails, the result is only logged and then dropped.
   */
  fun deliverResult(result: ScanResult) {
    // A missing scan record gives an empty UUID list and an empty map. The map's keys are replaced
    // by their uuid, so two keys with the same uuid collapse into one entry.
    val scanResult = ScanResult2(
      result.device,
      result.rssi,
      result.scanRecord
        ?.b
        ?.map { it.uuid }
        ?: emptyList(),
      result.scanRecord
        ?.d
        ?.mapKeys { it.key.uuid }
        ?: emptyMap()
    )

    (sink as ChannelProducer).channel.trySend(scanResult)
      .also { deliveryStatus ->
        if (deliveryStatus is ChannelFailure) {
          // Only a closed channel supplies a cause; any other failure is logged with a null
          // throwable.
          val error = (deliveryStatus as? ChannelClosed)?.cause
          if (Logger2.isLoggable(Log.ERROR)) {
            Logger2.log(
              Log.ERROR,
              "Sending scan result failed.",
              error
            )
          }
        }
      }
  }
}
