package platformtoken

/**
 * Why the platform token of this phone could not be had: [Network] when the request failed,
 * [Unauthorized] when there is no signed-in session or the server refuses it (44),
 * [DeviceDoesNotExist] when the server does not know the device (52).
 */
sealed interface PlatformTokenError {
    data object Network : PlatformTokenError
    data object Unauthorized : PlatformTokenError
    data object DeviceDoesNotExist : PlatformTokenError
}
