package app.util5

import app.config.FlagSet

object AppUtils {

    /** The switch's value, or null when the flag set has no value for the key. */
    @JvmStatic
    fun getBooleanConfig(flags: FlagSet, key: String): Boolean? = flags.getBoolean(key)
}
