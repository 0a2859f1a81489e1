package config

/**
 * A source of configuration: its key (null when it has none) and the version of its values.
 */
interface ConfigSource {
    fun key(): String?

    fun version(): Int
}
