package events

/** Receives an error raised by a Bluetooth operation. */
interface ErrorHandler {
    fun onBleError(error: Any?)
}
