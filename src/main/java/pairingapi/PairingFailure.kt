package pairingapi

import device.TrackerDevice

/** Pairing the tracker failed. */
data class PairingFailure(val device: TrackerDevice) : PairingResult
