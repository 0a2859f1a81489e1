package reconnect

/** Where reconnecting a tracker stands: Idle, Connecting, Connected or ReconnectFailed. */
interface ReconnectState

/** Not reconnecting. */
class Idle private constructor() : ReconnectState {
    companion object {
        @JvmField
        val INSTANCE = Idle()
    }
}

/** The connection is being made. */
class Connecting private constructor() : ReconnectState {
    companion object {
        @JvmField
        val INSTANCE = Connecting()
    }
}

/** The tracker is connected again. */
object Connected : ReconnectState

/** Reconnecting failed. */
object ReconnectFailed : ReconnectState
