package x50

/**
 * Callback of a report request: h(result) on success, onError(message) on failure.
 */
interface a_2 {
    fun h(result: Any?)

    fun onError(message: String?)
}
