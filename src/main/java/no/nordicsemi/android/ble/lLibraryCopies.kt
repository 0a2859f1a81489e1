// Copies of library internals that no code of the program calls, moved out of l.kt; left out of the build.
package no.nordicsemi.android.ble

import android.bluetooth.BluetoothGatt
import com.google.android.gms.auth.api.signin.internal.h_2
import connection.ConnectedState
import app.dalnora.connect.FailedState
import flow.StateEmitter
import reason.FailureReasons

/**
 * Variant 0 reports ConnectedState, and any other variant reports FailedState built from the fixed
 * code 5.
 */
class l(gatt: BluetoothGatt, variant: Int) : p_2 {
    val a: Int = variant
    val b: BluetoothGatt = gatt

    override fun a(observer: h_2) {
        when (a) {
            0 -> {
                val staticValue = `BleManagerHandler$4`.b
                val device = b.device
                (observer.Y as StateEmitter).update(ConnectedState)
            }

            else -> {
                val staticValue = `BleManagerHandler$4`.b
                val device = b.device
                (observer.Y as StateEmitter).update(FailedState(FailureReasons.fromCode(5)))
            }
        }
    }
}
