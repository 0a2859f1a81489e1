package mapstate

/**
 * Told once the main-screen map controller has set up the map and marked it ready.
 */
fun interface MapReadyCallback {
    fun onReady()
}
