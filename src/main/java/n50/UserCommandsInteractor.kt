package n50

import app.account.DeviceLocationPair
import app.dalnora.connection.DeviceManager
import api.dto.EventBatch as UpdateUserRequest
import api.dto.PersonName
import app.user.UserId
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Changes to the signed-in user (id 142): applied through the [director] and sent with the device
 * network [api]; the work runs on [dispatcher] within [applicationScope].
 */
class UserCommandsInteractor(
    @JvmField val director: DeviceManager,
    @JvmField val api: DeviceLocationPair,
    @JvmField val applicationScope: CoroutineScope,
    @JvmField val dispatcher: CoroutineDispatcher
) {
    /**
     * Sends the user's new name (the UpdateUserRequest body: first_name). True when the server
     * accepted it; a network or server error gives false. An accepted name is stored where the sync
     * stores the user, and the model is read again, so each screen that shows the user shows it.
     */
    suspend fun changeName(userId: UserId, name: String): Boolean = withContext(dispatcher) {
        val accepted = try {
            api.status.getClient().put("user/" + userId.value) {
                setBody(UpdateUserRequest(PersonName(name), 0L))
            }.status.isSuccess()
        } catch (e: Throwable) {
            false
        }
        if (accepted) {
            director.database.saveUserName(userId.value, name)
            director.reloadModel(false)
        }
        accepted
    }

    /** Asks the server to delete the user's account (user/{id}/delete-account, as AccountApiCoroutine sends it). */
    suspend fun deleteAccount(userId: UserId): Boolean = withContext(dispatcher) {
        try {
            api.status.getClient().post("user/" + userId.value + "/delete-account").status.isSuccess()
        } catch (e: Throwable) {
            false
        }
    }
}
