package app.config3

/**
 * The one configuration source; [get] returns it (ProviderFactory kind 27 hands it out). No file
 * shows further members of it.
 */
object ConfigSource {
    @JvmStatic
    fun get(): ConfigSource = this
}
