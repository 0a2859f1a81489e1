package camerastate

/**
 * An error of the camera, by code, with its cause if known.
 */
data class CameraError(val code: Int, val cause: Throwable? = null)
