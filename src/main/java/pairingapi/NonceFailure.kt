package pairingapi

/** Regenerating the nonce failed. */
data object NonceFailure : NonceResult
