package level

data object LevelLow
