package capture

/** Auto-white-balance state of a camera capture result, as reported by the camera HAL. */
enum class AwbState {
    UNKNOWN,
    INACTIVE,
    METERING,
    CONVERGED,
    LOCKED,
}
