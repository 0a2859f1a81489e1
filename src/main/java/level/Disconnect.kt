package level

data object Disconnect
