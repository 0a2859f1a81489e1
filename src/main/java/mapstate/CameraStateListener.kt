package mapstate

/**
 * Told, before the map controller refits or zooms the camera, whether the camera will follow
 * the items (shouldUpdateCamera).
 */
fun interface CameraStateListener {
    fun onCameraUpdateChanged(shouldUpdateCamera: Boolean)
}
