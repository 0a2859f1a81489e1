package source

import kotlinx.coroutines.flow.Flow

/** Whether a permission is granted, as a flow that emits the current grant when collected. */
interface PermissionSource {
    fun permissionFlow(): Flow<Boolean>
}
