package strength

data object SignalWeak : SignalLevel
