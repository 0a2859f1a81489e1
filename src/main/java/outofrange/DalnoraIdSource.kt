package outofrange

/**
 * Where an out-of-range alert for a dalnora was switched on or off: during the setup guide, in
 * its settings, when it was added, or by sharing. Stored with the alert events (as "guide",
 * "settings", "on_add", "sharing").
 */
enum class DalnoraIdSource {
    Guide,
    Settings,
    OnAdd,
    Sharing,
}
