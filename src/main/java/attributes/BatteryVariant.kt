package attributes

/**
 * Which battery a tracker model carries, as the server reports it: the integer stored in the
 * battery_variant column.
 */
data class BatteryVariant(val value: Int)
