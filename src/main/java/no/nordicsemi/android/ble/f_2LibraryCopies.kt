// Copies of library internals that no code of the program calls, moved out of f_2.kt; left out of the build.
package no.nordicsemi.android.ble

import android.bluetooth.BluetoothDevice
import com.google.android.gms.auth.api.signin.internal.h_2
import app.dalnora.connect.FailedState
import flow.StateEmitter
import reason.FailureReasons

/**
 * Only variant 0 turns code into a FailedState through FailureReasons; every other variant passes
 * device and code unchanged to observer.s.
 */
class f_2(device: BluetoothDevice, code: Int, variant: Int) : p_2 {
    val a: Int = variant
    val b: BluetoothDevice = device
    val c: Int = code

    override fun a(observer: h_2) {
        when (a) {
            0 -> (observer.Y as StateEmitter).update(FailedState(FailureReasons.fromCode(c)))
            1 -> observer.s(b, c)
            2 -> observer.s(b, c)
            else -> observer.s(b, c)
        }
    }
}
