package addflow

/** Add-tracker flow step: The server could not be reached or refused the tracker. */
data object ServerUnavailable
