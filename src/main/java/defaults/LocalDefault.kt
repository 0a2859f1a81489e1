package defaults

/**
 * The default value ProviderFactory kind 6 hands out; every call gets this same object. No file
 * shows members of it.
 */
object LocalDefault {
    override fun toString(): String = "LocalDefault"
}
