package capture

/** Auto-exposure state of a camera capture result, as reported by the camera HAL. */
enum class AeState {
    UNKNOWN,
    INACTIVE,
    SEARCHING,
    FLASH_REQUIRED,
    CONVERGED,
    LOCKED,
}
