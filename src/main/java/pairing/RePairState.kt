package pairing

/**
 * Steps of a re-pair run (CrashReportManager.fetchLocation0), in the order SearchStateCollector
 * reads their ordinals: 0 a fresh search, 1 searching, 2 the search failed, 3 the dalnora was not
 * found, 4 re-paired, 5 the re-pair failed, 6 unsupported protocol, 7 network error, 8 canceled.
 */
enum class RePairState {
    IDLE,
    SEARCHING,
    SEARCH_ERROR,
    NOT_FOUND,
    RE_PAIR_SUCCEEDED,
    RE_PAIRING_ERROR,
    UNSUPPORTED_PROTOCOL,
    NETWORK_ERROR,
    CANCELED,
}
