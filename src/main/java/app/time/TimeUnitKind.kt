package app.time

/**
 * The unit a time span is given in (nanoseconds up to days).
 */
typealias TimeUnitKind = kotlin.time.DurationUnit
