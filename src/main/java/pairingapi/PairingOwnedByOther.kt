package pairingapi

import device.TrackerDevice

/** The tracker is owned by another user and was not paired. */
data class PairingOwnedByOther(val device: TrackerDevice) : PairingResult
