package bluetooth2

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.runtime.MutableState

/** What the Bluetooth screen shows besides its info: nothing, the request under way, or the failure. */
sealed interface BluetoothViewState

/** Nothing requested yet, or the failure was dismissed. */
data object BluetoothIdle : BluetoothViewState

/** Bluetooth is on; the caller is told so once. */
data object EnableRequested : BluetoothViewState

/** The system could not be asked to turn Bluetooth on; an error dialog explains what to do. */
data object EnableFailed : BluetoothViewState

/**
 * Asks the system to turn Bluetooth on. When no screen can take the request, or the app may not
 * make it, [viewState] turns to [EnableFailed]. Throws IllegalStateException without an Activity.
 */
fun requestEnableBluetooth(activity: Activity?, viewState: MutableState<BluetoothViewState>) {
    checkNotNull(activity) { "requestEnableBluetooth needs an Activity" }
    try {
        activity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    } catch (e: ActivityNotFoundException) {
        viewState.value = EnableFailed
    } catch (e: SecurityException) {
        viewState.value = EnableFailed
    }
}
