package defaults

/**
 * The default value ProviderFactory kind 7 hands out; every call gets this same object. No file
 * shows members of it.
 */
object StaticDefault {
    override fun toString(): String = "StaticDefault"
}
