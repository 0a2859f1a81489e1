package app.dalnora.info

/**
 * The older name of DalnoraDetails, kept for the Kotlin callers that still use it.
 */
typealias TrackerDetails = DalnoraDetails
