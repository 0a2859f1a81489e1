package app.config

/**
 * The remote configuration's switches by key (remote.RemoteConfigDefaults in this build). A key without a value
 * reads as null.
 */
interface FlagSet {
    fun getBoolean(key: String): Boolean?
}
