package seltezo

/**
 * The selfie camera's flash setting, stepped OFF, ON, AUTO and back to OFF. The controller maps
 * these to the camera's image capture flash modes (off 2, on 1, auto 0).
 */
enum class FlashMode {
    OFF,
    ON,
    AUTO,
}
