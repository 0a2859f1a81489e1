package pairingapi

import device.TrackerDevice

/**
 * Pairs trackers being added: manager is the pairing manager that runs the sessions;
 * cancelPairing stops the pairing of a device.
 */
interface PairingService {
    val manager: Any?

    fun cancelPairing(device: TrackerDevice)
}
