package app.util7

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build

/**
 * Base of the social sign-in credentials (Google, Facebook) and home of shared platform checks.
 */
abstract class SharedHelpers {
    companion object {
        /** True on Android 10 and 11 (API 29 and 30). */
        @JvmStatic
        fun isApi29To30(): Boolean = Build.VERSION.SDK_INT in 29..30

        /** True when the device has a Bluetooth adapter and it is switched on. */
        @JvmStatic
        fun isBluetoothEnabled(context: Context): Boolean {
            val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
            return manager?.adapter?.isEnabled == true
        }
    }
}
