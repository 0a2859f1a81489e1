package errors

/**
 * Why a place search ended without results: the device was offline, or the request to the search
 * service failed on the network. The saved-location screens handle exactly these two (by ordinal),
 * showing the offline message or the failed-network message.
 */
enum class ExitReason {
    OFFLINE,
    FAILED_NETWORK,
}
