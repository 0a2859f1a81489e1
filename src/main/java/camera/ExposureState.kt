package camera

/**
 * Auto-exposure state reported with a capture; UNKNOWN when the capture carries no metadata.
 */
enum class ExposureState {
    UNKNOWN
}
