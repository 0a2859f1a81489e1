package addflow

/** Add-tracker flow step: The tracker was found by its serial number. */
data object TrackerFound
