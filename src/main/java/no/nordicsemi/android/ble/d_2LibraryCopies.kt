// Copies of library internals that no code of the program calls, moved out of d_2.kt; left out of the build.
package no.nordicsemi.android.ble

import android.bluetooth.BluetoothDevice
import com.google.android.gms.auth.api.signin.internal.h_2
import connection.ConnectingState
import connection.DisconnectingState
import connection.ReadyState
import flow.StateEmitter

/**
 * Variants 0 and 2 emit ConnectingState, 1 passes the device to observer.s with code 0, 3 emits
 * DisconnectingState, and any other value emits ReadyState.
 */
class d_2(device: BluetoothDevice, variant: Int) : p_2 {
    val a: Int = variant
    val b: BluetoothDevice = device

    override fun a(observer: h_2) {
        when (a) {
            // If observer.Y is not a StateEmitter, this cast throws ClassCastException.
            0 -> (observer.Y as StateEmitter).update(ConnectingState)
            1 -> observer.s(b, 0)
            2 -> (observer.Y as StateEmitter).update(ConnectingState)
            3 -> (observer.Y as StateEmitter).update(DisconnectingState)
            else -> (observer.Y as StateEmitter).update(ReadyState)
        }
    }
}
