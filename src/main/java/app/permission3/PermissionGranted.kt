package app.permission3

/** Every requested permission was granted. */
object PermissionGranted : PermissionResult() {
    override fun toString(): String = "PermissionGranted"
}
