package sharing

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/**
 * The coroutine that shares [upstream] into [shared], as stateIn does: Eagerly collects at once,
 * Lazily once the first subscriber comes, and any other policy follows its start/stop commands,
 * where a reset puts [initial] back. Launched as a block (receiver scope, completion); the last
 * constructor argument is the completion of a resumed call and is not used.
 */
class SharingCoroutine(
    val started: SharingStarted,
    val upstream: Flow<Any?>,
    val shared: MutableStateFlow<Any?>,
    val initial: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = { share() }
        return block.startCoroutineUninterceptedOrReturn(scope, completion)
    }

    private suspend fun share() {
        when {
            started === SharingStarted.Eagerly -> upstream.collect { shared.value = it }
            started === SharingStarted.Lazily -> {
                shared.subscriptionCount.first { it > 0 }
                upstream.collect { shared.value = it }
            }
            else -> started.command(shared.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest { command ->
                    when (command) {
                        SharingCommand.START -> upstream.collect { shared.value = it }
                        SharingCommand.STOP -> Unit
                        SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> shared.value = initial
                    }
                }
        }
    }
}
