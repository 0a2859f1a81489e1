package strength

data object SignalStrong : SignalLevel
