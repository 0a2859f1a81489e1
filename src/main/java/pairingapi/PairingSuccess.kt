package pairingapi

import device.TrackerDevice

/** The tracker was paired. */
data class PairingSuccess(val device: TrackerDevice) : PairingResult
