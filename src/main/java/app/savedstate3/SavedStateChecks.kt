/*
 * Builds the exception raised when a saved-state key cannot be read, and reads a Context's bonded
 * Bluetooth devices as BluetoothAddress values. getValidBondedDevices takes the device set from
 * getBondedDevices2 and wraps each address, so a null device set gives a null result rather than
 * an empty set.
 */
package app.savedstate3

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import bluetooth.BluetoothAddress
import com.bumptech.glide.e

object SavedStateChecks {
    /**
     * Declared as Nothing, so callers that null-check a value can return it afterwards as
     * non-null. The message names the missing, null and wrong-type cases because the readers
     * cannot tell them apart.
     */
    fun throwMissingStateKey(key: String): Nothing {
        throw IllegalArgumentException(
            buildString {
                append("No valid saved state was found for the key '")
                append(key)
                append("'. It may be missing, null, or not of the expected type. ")
                append("This can occur if the value was saved with a different type ")
                append("or if the saved state was modified unexpectedly.")
            },
        )
    }

    fun Context.getValidBondedDevices(): MutableSet<BluetoothAddress>? {
        return getBondedDevices2()
            ?.map { device ->
                val address = device.address
                if (
                    try {
                        BluetoothAdapter.checkBluetoothAddress(address)
                    } catch (e: RuntimeException) {
                        // An address that cannot be checked is accepted
                        true
                    }
                ) {
                    BluetoothAddress(address)
                } else {
                    // One address that is judged invalid aborts the whole mapping, so the caller
                    // gets an exception instead of a partial set.
                    throw IllegalArgumentException("Invalid Bluetooth address: $address")
                }
            }?.toMutableSet()
    }

    @SuppressLint("NewApi")
    fun Context.getBondedDevices2(): Set<BluetoothDevice>? {
        if (e()) {
            val bluetoothManager = getSystemService(BluetoothManager::class.java) ?: return null
            // The == true comparison treats a missing adapter as disabled. Null comes back when
            // e() is false, when there is no BluetoothManager, or when the adapter is absent or
            // disabled.
            if (bluetoothManager.adapter?.isEnabled == true) {
                return bluetoothManager.adapter?.bondedDevices
            }
        }
        return null
    }
}
