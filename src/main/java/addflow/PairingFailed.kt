package addflow

/** Add-tracker flow step: Pairing with the tracker failed. */
data object PairingFailed
