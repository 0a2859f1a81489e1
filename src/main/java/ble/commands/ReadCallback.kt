package ble.commands

import app.bonding.state.CharacteristicValue

/** Outcome of reading a characteristic. */
interface ReadCallback {
    fun onRead(value: CharacteristicValue)

    fun onError(e: Exception)
}
