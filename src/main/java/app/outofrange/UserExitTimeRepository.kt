package app.outofrange

import app.dalnora.storage.PreferencesStore
import java.util.Date

/**
 * Returns the time of when a user requested a closing of the app
 */

class UserExitTimeRepository(
    val keyValueLocalDataSource: PreferencesStore,
    // Every variant stores the data source the same way
    @Suppress("UNUSED_PARAMETER") variant: Int
) {

    val userRequestedExitAt: Date?
        get() {
            var value: Long? = keyValueLocalDataSource.getLong("app_lifecycle_user_requested_exit_at")

            // Both -1 and a missing key give null. Any other value becomes a Date, read as
            // milliseconds since the epoch; for example, 0 gives the epoch itself.
            return if (value != null && value == -1L) {
                null
            } else if (value != null) {
                Date(value)
            } else {
                null
            }
        }
}
