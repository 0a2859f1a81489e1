package app.dalnora.entity

/** Fast Pair model id that a tracker advertises. */
data class FastPairModel(val modelId: Int)
