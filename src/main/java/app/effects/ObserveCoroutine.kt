/*
 * The callback is read from stateHolder once, when collection starts, so a later change to
 * stateHolder.value does not reach a collection that is already running. Collection ends only when
 * the flow completes or the coroutine is cancelled.
 */
package app.effects

import androidx.compose.runtime.a1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

// Kind 0 collects the flow into the current callback, any other kind does so on the immediate main dispatcher.
class ObserveCoroutine(
    val flow: Flow<Any?>,
    val stateHolder: a1_2,
    val kind: Int
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        when (kind)
        {
            0    ->
            {
                val callback = stateHolder.value as (Any?) -> Any?
                val adapter = SuspendAdapter(callback, 0)
                flow.collect(adapter)
            }

            else ->
            {
                val dispatcher = Dispatchers.Main.immediate
                val nested = ObserveCoroutine(flow, stateHolder, 0)
                // withContext suspends until the nested kind-0 collection returns, so this call
                // lasts as long as the flow is collected.
                withContext(dispatcher, nested)
            }
        }
    }
}
