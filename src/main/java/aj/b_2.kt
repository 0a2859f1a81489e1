package aj

import androidx.compose.runtime.s

/** Small shared helpers: node key hash updates, closing, and message building. */
object b_2 {

    /**
     * Stores [hash] in the current slot and sets it on the current layout node with [setter]
     * (a function of node and hash). Callers run it only when inserting or when the stored hash
     * differs, so it does no check of its own. [value] is the hash as the setter receives it.
     */
    @JvmStatic
    fun o(hash: Int, composer: s, value: Int, setter: Any?) {
        composer.j0(hash)
        @Suppress("UNCHECKED_CAST")
        val block = setter as Function2<Any?, Int, Unit>
        composer.composer.apply<Int, Any?>(value) { block(this, it) }
    }

    /** Closes [closeable]; a failure while closing is thrown to the caller. */
    @JvmStatic
    fun p(closeable: AutoCloseable) {
        closeable.close()
    }

    /** [prefix], then [value], then [suffix], as one string. */
    @JvmStatic
    fun g(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
