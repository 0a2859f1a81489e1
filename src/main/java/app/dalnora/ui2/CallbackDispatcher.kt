package app.dalnora.ui2

import batterysaver.BatterySaverNotificationController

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
            // BatterySaverNotificationController's power-save receiver.
            3 -> (receiver as BatterySaverNotificationController).onPowerSaveModeStateChanged(arg as Boolean)
            // The other modes are in CallbackDispatcherUnbuiltKinds.kt: no file constructs them.
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }
}
