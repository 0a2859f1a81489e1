package seltezo

/** Which camera the selfie screen uses; switching flips between the two. */
enum class CameraLens {
    FRONT,
    BACK,
}
