package app.seltezo

/**
 * A null flashMode is set when the bound camera has no flash unit.
 */
data class SelteZoControllerState(
    val isReady: Boolean,
    val hasError: Boolean,
    val activeCamera: SelteZo,
    val flashMode: SelfieFlashMode?
)
