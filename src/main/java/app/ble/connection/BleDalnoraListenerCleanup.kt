package app.ble.connection

/**
 * Drops every connection of this manager (logout, DeviceManager): each dalnora of the main
 * registry and of the pairing manager is disconnected and cleaned up, then both are emptied.
 */
fun BleDalnoraListener.disconnectEnqueueAndCleanup() {
    val connected = synchronized(connectionRegistry) {
        ArrayList(connectionRegistry.entries.values).also { connectionRegistry.entries.clear() }
    }
    val pairing = synchronized(pairingManager.pairingChipolos) {
        ArrayList(pairingManager.pairingChipolos.values).also {
            pairingManager.pairingChipolos.clear()
            pairingManager.waitingForShake.clear()
        }
    }
    for (dalnora in connected + pairing) {
        pairingManager.cancelPendingTask(dalnora)
        dalnora.disconnectEnqueueAndCleanup()
    }
}
