package app.dalnora.ui2

class CallbackDispatcher(
    private val mode: Int,
    private val receiver: Any,
) : (Any?) -> Any {

    /**
     * The mode picks both the receiver's type and the argument's type. A mismatched pair fails on
     * the casts below. Every branch returns Unit.
     */
    override fun invoke(arg: Any?): Any {
        when (mode) {
            // Every mode is in CallbackDispatcherUnbuiltKinds.kt: no file constructs this class.
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }
}
