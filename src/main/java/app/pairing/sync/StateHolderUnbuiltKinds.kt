// Kinds of StateHolder that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved from app/pairing/sync/StateHolder.kt: authorize() and setEnabled(), which no file in the tree calls (grep of
// authorize / setEnabled on StateHolder), and which need lambdas.DeviceRequest, refresh.Refreshable,
// settings.SettingsRepository and settings.SettingsUpdate, which exist nowhere.

package app.pairing.sync

// Imports these lines used in StateHolder.kt:
import g50.PlatformTokenQueryInteractor
import app.platform.PlatformToken
import app.coroutine.CoroutineBuilders
import platformtoken.PlatformTokenError
import lambdas.DeviceRequest
import refresh.Refreshable
import outcome.Failure
import outcome.Outcome
import outcome.Success
import l50.SessionStoreRepository
import settings.SettingsRepository
import settings.SettingsUpdate

    suspend fun authorize(): Outcome {
        val store = second as SessionStoreRepository
        val session = store.current() ?: return Failure(PlatformTokenError.Unauthorized)
        val credential = session.platformToken
        // A stored credential is returned without a request.
        if (credential != null) {
            return Success(credential)
        }
        val client = first as PlatformTokenQueryInteractor
        val token = session.token
        val deviceId = session.deviceId
        val outcome = CoroutineBuilders.async(
            client.scope,
            client.dispatcher,
            DeviceRequest(client, token, deviceId, null, 27),
            2,
        ).await() as Outcome
        // Only a successful result is saved to the session store. Failures are returned unchanged.
        if (outcome is Success) {
            store.update(outcome.value as PlatformToken)
        }
        return outcome
    }

    suspend fun setEnabled(enabled: Boolean, refreshAfter: Boolean) {
        val repository = first as SettingsRepository
        CoroutineBuilders.launch(
            repository.scope,
            null,
            null,
            SettingsUpdate(repository, enabled, null, 2),
            3,
        ).join()
        // join() waits for the update to finish, so the refresh sees the new setting.
        if (refreshAfter) {
            (second as Refreshable).refresh()
        }
    }
