/*
 * Runs a two-argument suspend lambda as a hand-written state machine: invoke calls create to build
 * a fresh instance for the given continuation, then starts invokeSuspend on it with a Unit result.
 * The kind field picks the body; only kind 6 has one, and any other kind throws
 * IllegalArgumentException. The label field records the resume point, so each instance must be
 * created before it is resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package tasks

import app.analytics3.MiscAnalytics
import app.compat2.AppHelpers
import app.tag.flow.TagFlowCollector
import android.os.Build
import callbacks.IndexedCallback
import events.EventBus
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda shared by several call sites; [kind] selects which body runs.
 */
class SuspendTask(
    @JvmField var first: Any?,
    @JvmField val second: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * Resume point of the state machine: 0 before the first step, 1 once collection has been
     * started, and any other value throws IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    constructor(second: Any?, completion: Continuation<Any?>?, kind: Int) : this(null, second, completion, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The second argument is cast and used as the completion continuation; the fresh instance
        // starts at label 0.
        return (create(p1, p2 as Continuation<*>) as SuspendTask).invokeSuspend(Result.success<Any?>(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // These kinds take the lambda argument as their first value; the others keep both captured values.
        val cont = when (kind) {
            // Kind 6 is not listed here, so its first value stays the captured callback rather
            // than the lambda argument.
            1, 5, 9, 12, 21, 23, 26, 27, 28 ->
                SuspendTask(second, completion as Continuation<Any?>, kind).also { it.first = value }
            else -> SuspendTask(first, second, completion as Continuation<Any?>, kind)
        }
        return cont as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        AppHelpers.requireXiaomiDevice()
                        val buildVersion = Build.VERSION.INCREMENTAL
                        val snapshot = AppHelpers.getMiuiVersion()
                        val monitor = first as IndexedCallback
                        val events = (monitor.target as EventBus).events
                        val handler = TagFlowCollector(second as MiscAnalytics, snapshot)
                        // Set before collection starts so that a later resume lands in branch 1
                        // instead of repeating the setup.
                        label = 1
                        val collect: suspend () -> Unit = { events.collect(handler) }
                        collect.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
                        COROUTINE_SUSPENDED
                    }
                    1 -> {
                        // Rethrows any failure delivered by the collection before finishing with
                        // Unit.
                        result.getOrThrow()
                        Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // The other kinds are in SuspendTaskUnbuiltKinds.kt: no file constructs them.
            else -> throw IllegalArgumentException("SuspendTask kind $kind")
        }
    }
}
