package app.pairing.state


// Bound one-argument callable; mode selects which target is invoked on the receiver.
class ScreenEventHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val mode: Int,
) : kotlin.jvm.internal.a_2(arity, flags, owner, receiver, name, signature), (Any?) -> Any? {
    /**
     * The argument type depends on mode, and a mismatch throws ClassCastException. Modes 5 and
     * above, and negative modes, go to the event sink.
     */
    override fun invoke(argument: Any?): Any? =
        when (mode) {
            else -> throw NoWhenBranchMatchedException()
        }
}
