package app.text

/**
 * Log names of the connection attributes, which the code holds as plain ints (ordinal plus one,
 * 0 for null): the attribute numbers that the device handlers report to the connection listener.
 */
object StringHelpers {
    @JvmStatic
    fun attributeName(attribute: Int): String = when (attribute) {
        1 -> "BATTERY_LEVEL"
        2 -> "BATTERY_VOLTAGE"
        3 -> "CHARGING_STATE"
        4 -> "CONNECTION_INTERVAL"
        5 -> "RINGING"
        6 -> "CUSTOM_SOUND_STATE"
        7 -> "CUSTOM_SOUND_PROGRESS"
        else -> "null"
    }
}
