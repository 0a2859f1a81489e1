package camera

/**
 * Tags attached to a capture request, read back from its result by key.
 */
class CaptureTags(private val tags: Map<String, Any?>) {
    fun get(key: String): Any? = tags[key]

    fun keys(): Set<String> = tags.keys

    companion object {
        @JvmField
        val EMPTY = CaptureTags(emptyMap())
    }
}
