package app.dalnora.connection

/**
 * The stage at which a connection attempt failed, in the order the attempt runs through them.
 * Analytics reads the ordinal.
 */
enum class FailureStage {
    BLE_CONNECT,
    DISCOVER_SERVICES,
    DISCOVERY,
    AUTH,
    AUTH_FAST_FORWARD,
    CONFIGURATION;

    companion object {
        /**
         * Maps a reported failure code to its stage. Code 0 means no failure and is not passed
         * here; codes 1 to 6 are the stages in order.
         */
        fun forCode(code: Int): FailureStage =
            entries.getOrNull(code - 1) ?: throw IllegalArgumentException("Unknown failure stage: $code")
    }
}
