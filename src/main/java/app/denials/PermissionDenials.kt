package app.denials

import app.guide.actions.PermissionDeniedType
import app.permissions.DeniedPermissionStatus
import app.permissions.PermissionState

/** Reading the denied entries of a set of permission states. */
object PermissionDenials {

    /**
     * The denied type that decides what asking again does, over all denied entries of [states]:
     * ShouldShowRationale wins over SettingsOnly, which wins over Normal (the same order as
     * resolvePermissionState). Granted entries are ignored; null when none is denied.
     */
    @JvmStatic
    fun firstDeniedType(states: Collection<PermissionState>): PermissionDeniedType? {
        val denied = states.mapNotNull { (it as? DeniedPermissionStatus)?.permissionType }
        return when {
            PermissionDeniedType.ShouldShowRationale in denied -> PermissionDeniedType.ShouldShowRationale
            PermissionDeniedType.SettingsOnly in denied -> PermissionDeniedType.SettingsOnly
            PermissionDeniedType.Normal in denied -> PermissionDeniedType.Normal
            else -> null
        }
    }
}
