package pairingapi

/** Outcome of regenerating a tracker's nonce: NonceSuccess with the updated device, or NonceFailure. */
sealed interface NonceResult
