package net.dalnora.app.ui.assistant

import androidx.lifecycle.ViewModel
import app.crashreporting.CrashReportManager
import app.flow.EventFlowFactory
import source.PermissionSource
import app.util7.SharedHelpers
import kotlinx.coroutines.flow.first

class AssistantAccessViewModel(
    private val repository: CrashReportManager,
    private val permissionSource: PermissionSource,
) : ViewModel() {
    var cached: Boolean = false

    /** True when the source's first value is true or [SharedHelpers.isApi29To30] holds. */
    suspend fun isAllowed(): Boolean {
        // The first value is cast to Boolean, so a non-Boolean first emission throws
        // ClassCastException.
        return if (!(EventFlowFactory.awaitFirst(permissionSource.permissionFlow()) as Boolean) && !SharedHelpers.isApi29To30())
            false
        else
            true
    }

    /**
     * Returns once the permission source reports the grant (at once when it is already granted);
     * the screen shows its physical activity row from then on.
     */
    suspend fun awaitScreenReady() {
        permissionSource.permissionFlow().first { it }
    }
}
