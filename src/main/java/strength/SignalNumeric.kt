package strength

/** A measured signal strength. */
data class SignalNumeric(val value: Float) : SignalLevel
