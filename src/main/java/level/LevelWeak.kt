package level

data object LevelWeak
