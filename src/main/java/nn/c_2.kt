package nn

/** Unit of a time span, as used to build durations (seconds, milliseconds, ...). */
typealias c_2 = kotlin.time.DurationUnit
