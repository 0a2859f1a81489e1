package callback

/**
 * Observer of a long task: progress reports, then completion or an error.
 */
interface CompletionCallback {
    fun onProgress(id: Long, position: String)

    fun onComplete()

    fun onError(error: Any)
}
