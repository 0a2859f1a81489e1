package outofrange

/**
 * ScanTrigger for a dalnora neither seen just now nor with a valid last sighting and location:
 * there is no Wi-Fi check first, and the check starts from the current Wi-Fi state.
 */
object UseLastSeenRule : ScanTrigger
