package app.maps.compose

/**
 * Callback without arguments for a change the holder watches for; ScannableDalnora.onFound is
 * called when a scan sees the dalnora.
 */
fun interface OnChangeHandler {
    fun onChange()
}
