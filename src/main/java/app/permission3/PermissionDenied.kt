package app.permission3

/** Every requested permission was denied and none asks for a rationale. */
object PermissionDenied : PermissionResult() {
    override fun toString(): String = "PermissionDenied"
}
