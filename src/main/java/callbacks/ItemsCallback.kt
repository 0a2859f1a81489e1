package callbacks

/** Receives the items a request returned, or an error message when it failed. */
interface ItemsCallback {
    fun onItems(items: Any?)

    fun onError(message: String)
}
