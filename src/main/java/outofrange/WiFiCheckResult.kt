package outofrange

/**
 * Outcome of the Wi-Fi part of an out-of-range check. The check returns only when the Wi-Fi
 * network the phone was on with the dalnora is gone and did not come back within the reconnect
 * wait ([DROPPED]); while nothing like that happens it keeps waiting.
 */
enum class WiFiCheckResult {
    DROPPED,
}
