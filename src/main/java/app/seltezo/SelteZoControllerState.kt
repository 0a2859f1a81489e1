/*
 * Snapshot of the camera's readiness, error flag, active lens and flash mode.
 */
package app.seltezo

import seltezo.CameraLens as SelteZo
import seltezo.FlashMode as SelfieFlashMode

data class SelteZoControllerState(
    val isReady: Boolean,
    val hasError: Boolean,
    val activeCamera: SelteZo,
    val flashMode: SelfieFlashMode?
)
