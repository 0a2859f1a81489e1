package app.permission3

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Entry point through which code outside injection (permission state holders created in
 * composition) reaches the activity's [PermissionRequestTracker].
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface PermissionComponent {
    fun permissionRequestTracker(): PermissionRequestTracker
}
