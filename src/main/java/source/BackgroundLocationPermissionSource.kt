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
        // The current grant first; while it is missing it is read again each second, so a waiting
        // collector (the assistant's awaitScreenReady) sees the grant when it comes.
        do {
            val granted = PermissionUtils.hasBackgroundLocationPermission(context)
            emit(granted)
            if (!granted) kotlinx.coroutines.delay(1000)
        } while (!granted)
    }
}
