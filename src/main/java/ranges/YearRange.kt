package ranges

/** The years a date picker offers. */
typealias YearRange = IntRange
