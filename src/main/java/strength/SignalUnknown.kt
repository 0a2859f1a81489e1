package strength

data object SignalUnknown : SignalLevel
