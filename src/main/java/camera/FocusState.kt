package camera

/**
 * Auto-focus state reported with a capture; UNKNOWN when the capture carries no metadata.
 */
enum class FocusState {
    UNKNOWN
}
