package addflow

/** Add-tracker flow step: No internet connection; the tracker could not be added. */
data object NoInternet
