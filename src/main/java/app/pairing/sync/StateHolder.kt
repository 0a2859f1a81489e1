package app.pairing.sync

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

/**
 * Multi-purpose holder whose behaviour depends on [kind]; [first] and [second] hold the
 * state used by that kind.
 */
class StateHolder(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?,
) {

    /** Same as the primary constructor, with the two values swapped. */
    constructor(kind: Int, b: Any?, c: Any?, flag: Boolean) : this(kind, c, b)

    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    constructor(value: Any?, kind: Int) : this(kind, value, null)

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
}
