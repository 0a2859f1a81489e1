package names

/**
 * Log names of the connection enums that the code holds as plain ints (ordinal plus one, 0 for
 * null). An unknown or null value prints as "null", as the name of a null enum would.
 */
object HashCombiner {
    /** Why a disconnect was requested: 1 by cleanup (disconnectEnqueueAndCleanup), 2 on an error. */
    @JvmStatic
    fun reasonName(reason: Int): String = when (reason) {
        1 -> "CLEANUP"
        2 -> "ERROR"
        else -> "null"
    }

    /**
     * State of the connection maintainer's cycle. Only the first (Bluetooth off) and fourth
     * (foreground) states are named by the code; the others keep their number.
     */
    @JvmStatic
    fun stateName(state: Int): String = when (state) {
        1 -> "BLUETOOTH_OFF"
        4 -> "FG"
        in 2..8 -> "STATE_$state"
        else -> "null"
    }

    /** Action given to the maintainer: 1 the scheduled cycle, 2 FG_ON, 3 FG_OFF. */
    @JvmStatic
    fun actionName(action: Int): String = when (action) {
        1 -> "CYCLE"
        2 -> "FG_ON"
        3 -> "FG_OFF"
        else -> "null"
    }
}
