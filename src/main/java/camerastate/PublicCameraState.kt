package camerastate

/**
 * The camera state shown to observers: type is 1 pending open, 2 opening, 3 open, 4 closing or
 * 5 closed, with the error that led there, if any. Equal states are not published twice.
 */
data class PublicCameraState(val type: Int, val error: CameraError?)
