package app.status

/**
 * How far an app message has been updated, kept as the whole number that the message's stored
 * session holds (its weight) and read back from it unchanged.
 */
data class UpdateStatus(val value: Int) {
    companion object {
        /** The status stored as [value]. */
        @JvmStatic
        fun fromValue(value: Int): UpdateStatus = UpdateStatus(value)
    }
}
