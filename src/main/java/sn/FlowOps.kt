package sn

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

/**
 * The program's flow operators as the component calls them, with every argument spelled out:
 * distinctUntilChangedBy, launchIn and the callbackFlow { } builder of the coroutine library. The flows they
 * build are the program's hand-written flows ([i_2]), so they can be handed to its flow classes.
 */
object FlowOps {

    /** The equality the distinct operator uses when none is given: plain equals. */
    @JvmField
    val defaultEquality: Function2<Any?, Any?, Boolean> = { old, new -> old == new }

    /**
     * The values of [upstream], each passed on only when its key (from [keySelector]) is not
     * equivalent, by [areEquivalent], to the key of the last value passed on. The first value always
     * passes.
     */
    @JvmStatic
    fun mapDistinct(
        upstream: Flow<*>,
        keySelector: Function1<Any?, Any?>,
        areEquivalent: Function2<Any?, Any?, Boolean>
    ): i_2 = wrap(flow {
        var hasPrevious = false
        var previousKey: Any? = null
        upstream.collect { value ->
            val key = keySelector.invoke(value)
            if (!hasPrevious || !areEquivalent.invoke(previousKey, key)) {
                hasPrevious = true
                previousKey = key
                emit(value)
            }
        }
    })

    /** Collects [flow] in a new coroutine in [scope]; the returned job cancels the collection. */
    @JvmStatic
    fun startIn(flow: Flow<*>, scope: CoroutineScope): Job = flow.launchIn(scope)

    /**
     * A cold flow that runs [block] with a producer scope for each collector, as callbackFlow { }
     * does: values sent into the scope are emitted, and the block keeps the flow open with
     * awaitClose until the collector stops.
     */
    @JvmStatic
    fun fromBlock(block: suspend (ProducerScope<Any?>) -> Unit): i_2 = wrap(callbackFlow { block(this) })

    /** [source] as one of the program's flows. */
    private fun wrap(source: Flow<Any?>): i_2 = object : i_2 {
        override fun a(collector: j_2<Any?>, continuation: sm.c_2<Any?>): Any? {
            val run: suspend () -> Unit = { source.collect(collector) }
            return run.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
