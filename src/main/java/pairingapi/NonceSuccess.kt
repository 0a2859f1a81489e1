package pairingapi

import device.TrackerDevice

/** The nonce was regenerated; device is the tracker with it. */
data class NonceSuccess(val device: TrackerDevice) : NonceResult
