package feedback

import androidx.lifecycle.MutableLiveData
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import l50.SessionStoreRepository
import n50.UserCommandsInteractor

/**
 * Sends the user's feedback from the feedback screen: the message as the multipart form the
 * feedback request sends ("message", and "internal" = 0) to "user/{id}/feedback" of the signed-in
 * user, over the user commands' API client and dispatcher.
 */
class FeedbackSender(
    private val sessions: SessionStoreRepository,
    private val users: UserCommandsInteractor,
) {
    /** True when the server accepted the feedback; no session, a network or a server error gives false. */
    suspend fun send(message: String): Boolean = withContext(users.dispatcher) {
        val userId = sessions.current()?.userId ?: return@withContext false
        try {
            users.api.status.getClient().submitFormWithBinaryData(
                "user/" + userId.value + "/feedback",
                formData {
                    append("message", message)
                    append("internal", 0)
                },
            ).status.isSuccess()
        } catch (e: Throwable) {
            false
        }
    }

    /** Shows Loading in [state], sends, then shows Success or Error (the states the screen observes). */
    fun sendFeedback(scope: CoroutineScope, state: MutableLiveData<Any?>, message: String) {
        state.value = FeedbackType.Loading
        scope.launch {
            state.value = if (send(message)) FeedbackType.Success else FeedbackType.Error
        }
    }
}
