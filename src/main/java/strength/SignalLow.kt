package strength

data object SignalLow : SignalLevel
