package source

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.dalnora.app.util.PermissionUtils

/**
 * The session's background location permission (the assistant's access check): each collection
 * reads the current grant from the system once.
 */
class BackgroundLocationPermissionSource(private val context: Context) : PermissionSource {
    override fun permissionFlow(): Flow<Boolean> = flow {
        emit(PermissionUtils.hasBackgroundLocationPermission(context))
    }
}
