package app.dalnora.info

/**
 * The details of one tracker as the app keeps them; the class is TrackerDetails in this package.
 */
typealias DalnoraDetails = TrackerDetails
