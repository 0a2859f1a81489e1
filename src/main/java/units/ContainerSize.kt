package units

/** The width of a size packed into a Long (width in the high 32 bits, height in the low 32). */
val Long.containerWidth: Int
    get() = (this shr 32).toInt()
