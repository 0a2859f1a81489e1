package app.permission

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The permission request that the current screen works on, handed down the composition through
 * [local]. Outside a provider there is no request and the local reads null.
 */
object PermissionRequestSpec {
    @JvmField
    val local: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }
}
