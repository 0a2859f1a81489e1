package level

data object LevelNone
