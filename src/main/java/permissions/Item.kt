package permissions

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.permission3.PermissionComponent
import app.permission3.PermissionDenied
import app.permission3.PermissionGranted
import app.permission3.PermissionPermanentlyDenied
import app.permission3.PermissionResult
import dagger.hilt.EntryPoints

/**
 * Asks for one group of runtime permissions from a View-based screen, like [PermissionRequester],
 * but hands [onResult] an app.permission3 [PermissionResult]: PermissionGranted,
 * PermissionDenied (the system will ask again) or PermissionPermanentlyDenied (it will not).
 * It must be created while the activity is being constructed (as a field), because the result
 * launcher is registered here.
 */
class Item(
    val activity: ComponentActivity,
    val permissions: Array<String>,
    val onResult: (PermissionResult) -> Unit,
) {

    val launcher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            onResult(toResult(results))
        }

    private val requestTracker by lazy {
        EntryPoints.get(activity.applicationContext, PermissionComponent::class.java).permissionRequestTracker()
    }

    /** True when every permission of the group is granted. */
    fun isGranted(): Boolean = permissions.all { isGranted(it) }

    /** Shows the system dialog for the permissions; each is recorded as asked for. */
    fun launch() {
        for (permission in permissions) {
            requestTracker.markPermissionRequested(permission)
        }
        launcher.launch(permissions)
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * All granted gives PermissionGranted. A refusal the system will still ask about again gives
     * PermissionDenied; one it will not (no rationale left) gives PermissionPermanentlyDenied.
     */
    private fun toResult(results: Map<String, Boolean>): PermissionResult {
        val denied = permissions.filter { results[it] != true && !isGranted(it) }
        return when {
            denied.isEmpty() -> PermissionGranted
            denied.any { activity.shouldShowRequestPermissionRationale(it) } -> PermissionDenied
            else -> PermissionPermanentlyDenied
        }
    }
}
