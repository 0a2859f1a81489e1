/*
 * Runs one of two suspend bodies, chosen by variant. Variant 1 handles a flow error: a
 * ScanFailedException found as the cause of a CancellationException goes to the captured function
 * with the collector, and any other error is rethrown. Variant 8 calls the captured function on
 * the first two elements of an argument array and emits its result to the collector. invoke builds
 * a fresh instance per call, stores the first two arguments in savedFirst and savedSecond, then
 * starts invokeSuspend, where label marks where the next resume continues.
 */
package app.http

import app.compat2.IntrinsicsUtils.throwIfFailure
import app.coroutine5.CoroutineSingletons
import app.coroutine6.ArityContinuationLambda
import kotlinx.coroutines.flow.FlowCollector as Flow
import app.ui.func.TernaryFunction
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import net.dalnora.ble.scanner.ScanFailedException

/**
 * Several suspend lambda bodies sharing one class; [variant] selects the body that runs.
 */
class ResponseHandlingLambda : ArityContinuationLambda, TernaryFunction<Any?, Any?, Any?, Any?> {

    /**
     * Variant 1 uses 0 before the handler call and 1 after it; variant 8 uses 1 after the function
     * call and 2 after the emit; any other value rejects the resume.
     */
    var label = 0
    /**
     * Holds the collector, and savedSecond holds the error or argument array, from invoke until
     * the first step reads them; they are nulled once not needed.
     */
    var savedFirst: Any? = null
    var savedSecond: Any? = null
    val variant: Int
    /**
     * Both bodies cast this to TernaryFunction only at use, so a wrong type fails there with
     * ClassCastException.
     */
    var captured: Any? = null

    constructor(function: TernaryFunction<Any?, Any?, Any?, Any?>, completion: Continuation<Any?>?, variant: Int) : super(3, completion) {
        this.variant = variant
        captured = function
    }

    constructor(captured: Any?, completion: Continuation<Any?>?, variant: Int) : super(3, completion) {
        this.variant = variant
        this.captured = captured
    }

    /**
     * A new instance takes p3 as its completion, so separate calls never share label or saved
     * fields; the first step's return, suspended marker or Unit, is returned directly.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (variant) {
        1 -> {
            val collector = p1 as Flow<Any?>
            val error = p2 as Throwable
            val completion = p3 as Continuation<Any?>
            val cont = ResponseHandlingLambda(captured as TernaryFunction<Any?, Any?, Any?, Any?>, completion, 1)
            cont.savedFirst = collector
            cont.savedSecond = error
            cont.invokeSuspend(Unit)
        }
        8 -> {
            val collector = p1 as Flow<Any?>
            val args = p2 as Array<Any?>
            val completion = p3 as Continuation<Any?>
            val cont = ResponseHandlingLambda(captured as TernaryFunction<Any?, Any?, Any?, Any?>, completion, 8)
            cont.savedFirst = collector
            cont.savedSecond = args
            cont.invokeSuspend(Unit)
        }
        else -> throw NoWhenBranchMatchedException()
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            1 -> {
                val collector = savedFirst as Flow<Any?>?
                val error = savedSecond as Throwable?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailure(result)
                        // For example, a CancellationException caused by ScanFailedException
                        // reaches the handler, while one with a null cause, or any
                        // non-cancellation error, is thrown at the else branch.
                        val cancellation = error as? CancellationException
                        val cause = cancellation?.cause
                        if (cause is ScanFailedException) {
                            label = 1
                            val function = captured as TernaryFunction<Any?, Any?, Any?, Any?>
                            savedFirst = null
                            savedSecond = null
                            // If the handler suspends, the marker propagates and the later resume
                            // enters label 1, which only checks the result and returns Unit.
                            if (function.invoke(collector, cause, this) == suspended) return suspended
                        } else {
                            throw error!!
                        }
                    }
                    1 -> throwIfFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            8 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val collector: Flow<Any?>
                var outcome = result
                when (label) {
                    0 -> {
                        throwIfFailure(outcome)
                        collector = savedFirst as Flow<Any?>
                        val args = savedSecond as Array<Any?>
                        val function = captured as TernaryFunction<Any?, Any?, Any?, Any?>
                        // The array must hold at least two elements, or indexing throws
                        // ArrayIndexOutOfBoundsException.
                        val first = args[0]
                        val second = args[1]
                        label = 1
                        // The collector is kept in a field because locals are lost when the
                        // function suspends; resume reads it back under label 1.
                        savedFirst = collector
                        outcome = function.invoke(first, second, this)
                        if (outcome == suspended) return suspended
                    }
                    1 -> {
                        throwIfFailure(outcome)
                        collector = savedFirst as Flow<Any?>
                    }
                    2 -> {
                        throwIfFailure(outcome)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Label 2 is set before emitting, so a suspended emit resumes at label 2 and just
                // returns Unit.
                label = 2
                savedFirst = null
                if (emitFrom(collector, outcome) == suspended) return suspended
                return Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Emits value to collector with this frame as its continuation: the suspended marker or Unit.
    private fun emitFrom(collector: Flow<Any?>, value: Any?): Any? {
        // Wrapping emit in a suspend lambda lets it start with this frame as its continuation.
        val emit: suspend () -> Unit = { collector.emit(value) }
        @Suppress("UNCHECKED_CAST")
        return emit.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
    }
}
