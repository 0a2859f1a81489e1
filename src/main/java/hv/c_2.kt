package hv

import api.dto.EventLabel as AddNpsScoreRequest
import app.holder2.TaggedHolder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.isSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext
import l50.SessionStoreRepository
import n50.UserCommandsInteractor

/**
 * Suspending blocks started with pn.a0_2.z; [kind] selects the body. Kind 12 (the NPS survey's
 * sender, LoginViewModel and NpsCallbacks kind 0): sends the survey answer, [value] the score
 * (null when none was picked) and [message] the user's text (null when none), as the
 * AddNpsScoreRequest body (score, message) to "user/{id}/nps-score" of the signed-in user, over
 * the user commands' API client. [holder] is TaggedHolder kind 5: arg2 the session store, arg3
 * the user commands. The result is not checked by the callers; a failed send gives false.
 */
class c_2(
    @JvmField val holder: Any?,
    @JvmField val value: Any?,
    @JvmField val message: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : dn.e_2 {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val body: suspend () -> Any? = { run() }
        @Suppress("UNCHECKED_CAST")
        return body.startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)
    }

    private suspend fun run(): Any? = when (kind) {
        12 -> sendNpsScore(holder as TaggedHolder, value as Int?, message as String?)
        else -> throw NoWhenBranchMatchedException()
    }

    private suspend fun sendNpsScore(holder: TaggedHolder, score: Int?, text: String?): Boolean {
        val sessions = holder.arg2 as SessionStoreRepository
        val users = holder.arg3 as UserCommandsInteractor
        return withContext(users.dispatcher) {
            val userId = sessions.current()?.userId ?: return@withContext false
            try {
                users.api.status.getClient().post("user/" + userId.value + "/nps-score") {
                    setBody(AddNpsScoreRequest(text, score))
                }.status.isSuccess()
            } catch (e: Throwable) {
                false
            }
        }
    }
}
