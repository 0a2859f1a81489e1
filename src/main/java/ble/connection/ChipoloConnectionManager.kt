package ble.connection

import ble.communication.ChipoloCommunicator

/** Owns the BLE connection of one tracker and hands out its communicator. */
interface ChipoloConnectionManager {
    /** The communicator of the current connection. */
    fun communicator(): ChipoloCommunicator

    /** Stops waiting for the device to come in range, if an auto connect is pending. */
    suspend fun cancelAutoConnect()

    /** Closes the connection. */
    suspend fun disconnect()
}
