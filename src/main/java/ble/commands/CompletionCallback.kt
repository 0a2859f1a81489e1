package ble.commands

/** Outcome of an operation that yields no value (a write, enabling notifications). */
interface CompletionCallback {
    fun onComplete()

    fun onError(e: Exception)
}
