package records

/**
 * One stored record as seen by record filters.
 */
interface Record
