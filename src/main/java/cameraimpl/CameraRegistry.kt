package cameraimpl

/**
 * The registered cameras and their entries (state), keyed by camera; read and changed only while
 * holding lock.
 */
class CameraRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val cameraStates: MutableMap<Any?, CameraEntry> = HashMap()
}
