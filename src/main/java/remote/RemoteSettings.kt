package remote

/** Feature switches delivered by the app's remote configuration. */
interface RemoteSettings {
    /** Whether the battery saver warning notification may be shown. */
    fun displayBatterySaverNotifications(): Boolean
}
