package cameraimpl

/**
 * A registered camera's entry in the CameraRegistry: its last known internal state.
 */
class CameraEntry(@JvmField var state: InternalCameraState?)
