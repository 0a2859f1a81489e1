package seltezo

/**
 * The step from each flash mode to the next, as branch numbers indexed by the current mode's
 * ordinal: OFF goes to branch 1 (ON), ON to branch 2 (AUTO), AUTO to branch 3 (OFF).
 */
object FlashModeMappings {
    @JvmField
    val SWITCH_MAP: IntArray = IntArray(FlashMode.entries.size).also { map ->
        map[FlashMode.OFF.ordinal] = 1
        map[FlashMode.ON.ordinal] = 2
        map[FlashMode.AUTO.ordinal] = 3
    }
}
