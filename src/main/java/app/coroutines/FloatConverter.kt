package app.coroutines

/**
 * Converts a float value, for example a scale into the distance it stands for.
 */
fun interface FloatConverter {
    fun convert(value: Float): Float
}
