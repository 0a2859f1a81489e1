package strength

data object SignalMax : SignalLevel
