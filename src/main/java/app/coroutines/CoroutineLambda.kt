package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A suspend block launched on a scope, built as CoroutineLambda(first, second, third,
 * continuation, kind). Kinds 24 and 25 join a Dalnora event handler ([first]) with the per-Dalnora
 * notification presenter ([second]) and the analytics reporter or sound helper ([third]); 14, 17
 * and 26 are launched by TaggedDelegate and the settings view models. Kind 26 is the main settings
 * screen's load: [first] the Dalnora queries, [second] the user holder (session store, user commands),
 * [third] the MainSettingsViewModel; it publishes the screen's LoadedState each time the user's Dalnoras
 * change. No caller shows the other kinds' bodies, so running them does nothing.
 */
class CoroutineLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /** Called with the scope and the continuation; kinds other than 26 finish at once with Unit. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = when (kind) {
        26 -> suspend { loadMainSettings() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
        else -> Unit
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
