package app.effects

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

// Kind 0 forwards each value to a function, any other kind stores it in an AtomicReference.
class SuspendAdapter(val target: Any, val kind: Int) : FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        when (kind)
        {
            // target must match kind; a mismatch throws ClassCastException on the first emitted
            // value, not at construction.
            0    -> (target as (Any?) -> Any?)(value)
            else -> (target as AtomicReference<Any?>).set(value)
        }
    }
}
