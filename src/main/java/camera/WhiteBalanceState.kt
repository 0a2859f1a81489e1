package camera

/**
 * Auto-white balance state reported with a capture; UNKNOWN when the capture carries no metadata.
 */
enum class WhiteBalanceState {
    UNKNOWN
}
