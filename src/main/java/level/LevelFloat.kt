package level

/** A level carried as its measured value. */
data class LevelFloat(val value: Float)
