package pairingapi

/**
 * Outcome of pairing a tracker: PairingSuccess, PairingFailure or PairingOwnedByOther, each with
 * the device as it stands.
 */
sealed interface PairingResult
