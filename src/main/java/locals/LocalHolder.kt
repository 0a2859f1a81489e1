package locals

/**
 * Per-thread scratch slot shared by the text drawing code; each thread sees its own value, so
 * spans drawn on different threads do not disturb one another.
 */
object LocalHolder {
    @JvmField
    val local: ThreadLocal<Any?> = ThreadLocal()
}
