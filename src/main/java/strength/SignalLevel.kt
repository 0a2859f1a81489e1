package strength

/**
 * Signal strength of a tracker as reported by the radio: unknown, a measured value, or one of the
 * fixed steps from low to max.
 */
sealed interface SignalLevel
