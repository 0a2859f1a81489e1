package app.coroutines

import api.dto.EventRecord
import app.api.errorCodeOf
import app.api.errorMessageOf
import app.dalnora.connection.ResponseHandler
import bz.HttpBackedService
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import net.dalnora.data.net.response.LoginResponse

/**
 * A suspend block launched on a scope, built as CoroutineLambda(first, second, third,
 * continuation, kind). Kinds 24 and 25 join a Dalnora event handler ([first]) with the per-Dalnora
 * notification presenter ([second]) and the analytics reporter or sound helper ([third]): kind 24 hands each
 * found event of the DalnoraFoundHandler (through its DalnoraCallbackAdapter) to the found-event collector
 * (TagFlowCollector kind 2: its notification by the presenter, logged with the reporter), kind 25 each in-range
 * event of the DalnoraInRangeHandler to the in-range collector (TagFlowCollector kind 3: its notification by the
 * presenter, the in-range sound by the sound helper); 14, 17
 * and 26 are launched by TaggedDelegate and the settings view models. Kind 26 is the main settings
 * screen's load: [first] the Dalnora queries, [second] the user holder (session store, user commands),
 * [third] the MainSettingsViewModel; it publishes the screen's LoadedState each time the user's Dalnoras
 * change. Kind 14 is TaggedDelegate.register's request: [first] the auth service, [second] the
 * ResponseHandler of the create-account result, [third] the new user's EventRecord. Kind 27 is the
 * RingEventProcessor's ([first]) collection of the dalnoras' ring commands. No caller shows
 * the other kinds' bodies, so running them does nothing.
 */
class CoroutineLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /** Called with the scope and the continuation; kinds other than 14, 24, 25, 26 and 27 finish at once with Unit. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = when (kind) {
        14 -> suspend { register() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
        24 -> suspend {
            val handler = (first as app.dalnora.ui3.DalnoraCallbackAdapter).target as camera.flows.DalnoraFoundHandler
            handler.events.collect(app.tag.flow.TagFlowCollector(2, second, third))
        }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
        25 -> suspend {
            val handler = (first as app.dalnora.ui3.DalnoraCallbackAdapter).target as camera.flows.DalnoraInRangeHandler
            handler.events.collect(app.tag.flow.TagFlowCollector(3, second, third))
        }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
        26 -> suspend { loadMainSettings() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
        27 -> suspend { (first as app.mivevik.RingEventProcessor).collectEvents() }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
        else -> Unit
    }

    /**
     * Posts the new account to "auth/register" (the auth family's path form, as "auth/reset-password") with the
     * shared HTTP client of the auth service; the LoginResponse goes to the handler's R (the session is stored),
     * a failure to its Q with the error code and message of the server's answer (its HTTP status when the answer
     * names no code; -1 when no answer came).
     */
    private suspend fun register() {
        val handler = second as ResponseHandler
        val response = try {
            val client = (first as HttpBackedService).httpClientProvider.getClient()
            client.post("auth/register") {
                setBody(third as EventRecord)
            }.body<LoginResponse>()
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            handler.Q(errorCodeOf(e) ?: e.response.status.value, errorMessageOf(e) ?: e.message ?: e.toString())
            return
        } catch (e: Throwable) {
            handler.Q(-1, e.message ?: e.toString())
            return
        }
        handler.R(response)
    }

    /**
     * The user's name (the stored user's first name) and e-mail (the session's), and the renewal entry while
     * one of the user's Dalnoras can be renewed; the Find My Device notice has no source here and stays hidden.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun loadMainSettings() {
        val user = second as app.holder2.TaggedHolder
        val sessions = user.arg1 as l50.SessionStoreRepository
        val commands = user.arg2 as n50.UserCommandsInteractor
        val dalnoras = ((first as app.crashreporting.CrashReportManager).second as app.ralbemex.DalnoraScanListener).scanResults
        val state = (third as app.events2.MainSettingsViewModel).mutableState as androidx.lifecycle.n0_2<Any?>
        dalnoras.collect { list ->
            state.k(app.events2.LoadedState(
                commands.director.currentUser()?.firstName ?: "",
                sessions.current()?.email ?: "",
                list.any { it.isRenewalAvailable },
                false,
            ))
        }
    }
}
