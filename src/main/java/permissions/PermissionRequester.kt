package permissions

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.permission3.PermissionComponent
import dagger.hilt.EntryPoints
import net.dalnora.app.permission.PermissionResult

/**
 * Asks for one group of runtime permissions from a View-based screen and hands the outcome to
 * [onResult]. It must be created while the activity is being constructed (as a field), because the
 * result launcher is registered here.
 *
 * Which permissions were asked for before is kept in the app's PermissionRequestTracker, the same
 * store the Compose screens' requester reads: a permission that was asked for and whose rationale
 * the system no longer offers can only be granted in the app's settings.
 */
class PermissionRequester(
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

    /** Shows the system dialog for the permissions; each is recorded as asked for. */
    fun request() {
        for (permission in permissions) {
            requestTracker.markPermissionRequested(permission)
        }
        launcher.launch(permissions)
    }

    /**
     * True when the first missing permission was asked for before and the system no longer shows
     * its dialog, so the user has to be sent to the app's settings instead of [request].
     */
    fun shouldOpenSettings(): Boolean {
        val missing = permissions.firstOrNull { !isGranted(it) } ?: return false
        return requestTracker.isPermissionRequested(missing) &&
            !activity.shouldShowRequestPermissionRationale(missing)
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * All granted gives GRANTED. A refusal the system will still ask about again gives DENIED; one
     * it will not (no rationale left) gives PERMANENTLY_DENIED.
     */
    private fun toResult(results: Map<String, Boolean>): PermissionResult {
        val denied = permissions.filter { results[it] != true && !isGranted(it) }
        return when {
            denied.isEmpty() -> PermissionResult.GRANTED
            denied.any { activity.shouldShowRequestPermissionRationale(it) } -> PermissionResult.DENIED
            else -> PermissionResult.PERMANENTLY_DENIED
        }
    }
}
