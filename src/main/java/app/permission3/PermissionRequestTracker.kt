package app.permission3

import app.dalnora.storage.PreferencesStore

/** Remembers which permissions the user has already been asked for. */
class PermissionRequestTracker(val keyValueLocalDataSource: PreferencesStore) {
    /**
     * A permission that was never stored reads as not requested. Each permission gets its own
     * prefixed key.
     */
    fun isPermissionRequested(permission: String): Boolean = keyValueLocalDataSource.getBoolean("user_requested_permission:$permission") ?: false
    fun markPermissionRequested(permission: String) {
        keyValueLocalDataSource.putBoolean("user_requested_permission:$permission", true)
    }
}
