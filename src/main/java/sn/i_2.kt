package sn

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold flow written out by hand: [a] runs the flow into the collector with the caller's frame as
 * continuation, and returns the suspended marker while it waits or its result once it is done.
 * [collect] lets it be collected like any other flow.
 */
interface i_2 : Flow<Any?> {

    fun a(collector: j_2<Any?>, continuation: sm.c_2<Any?>): Any?

    override suspend fun collect(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val target: j_2<Any?> = collector as? j_2<Any?> ?: object : j_2<Any?> {
            override suspend fun q(value: Any?) = collector.emit(value)
        }
        suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
            @Suppress("UNCHECKED_CAST")
            val frame: sm.c_2<Any?> = cont as? sm.c_2<Any?> ?: object : sm.c_2<Any?> {
                override val context: CoroutineContext get() = cont.context
                override fun resumeWith(result: Result<Any?>) = cont.resumeWith(result)
            }
            a(target, frame)
        }
    }
}
