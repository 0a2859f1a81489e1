package app.permission3

/** A requested permission was denied and the system will not ask for it again (no rationale left). */
object PermissionPermanentlyDenied : PermissionResult() {
    override fun toString(): String = "PermissionPermanentlyDenied"
}
