package reactive

/**
 * The source of an emitter-based stream: subscribe is called with the emitter of each new
 * subscriber and starts emitting to it.
 */
interface EmitterSource {
    fun subscribe(emitter: Any?)
}
