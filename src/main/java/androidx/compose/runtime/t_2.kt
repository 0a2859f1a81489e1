package androidx.compose.runtime

import app.ui.func.BinaryFunction
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Helpers used by the composable functions: changed-flag updates, node updaters, state holders,
 * effects and composition local providers. Function arguments may be Kotlin functions or the
 * program's ThunkFunction, UnaryFunction and BinaryFunction.
 */
@OptIn(InternalComposeApi::class)
@Suppress("UNCHECKED_CAST", "FunctionName")
object t_2 {
    // Each parameter has 3 bits in the changed flags; bit 0 of each slot is "same", bit 1
    // "different". Bit 0 of the whole word is the force-recompose bit.
    private const val changedLowBitMask = 0x12492492
    private const val changedHighBitMask = changedLowBitMask shl 1
    private const val changedMask = (changedLowBitMask or changedHighBitMask).inv()

    /**
     * The changed flags handed on when a function restarts itself: a parameter known the same or
     * different keeps that state as "same" for the next run.
     */
    @JvmStatic
    fun M(flags: Int): Int {
        val lowBits = flags and changedLowBitMask
        val highBits = flags and changedHighBitMask
        return (flags and changedMask) or
            (lowBits or (highBits shr 1)) or
            ((lowBits shl 1) and highBits)
    }

    // ---- node updaters -------------------------------------------------------------------------

    /** Sets value on the current node with setter when inserting or when value changed. */
    @JvmStatic
    fun I(composer: s, setter: Any?, value: Any?) {
        if (composer.S || composer.M() != value) {
            composer.j0(value)
            composer.composer.apply(value, setter2(setter))
        }
    }

    /** Sets the compound key hash on the current node with setter when inserting or changed. */
    @JvmStatic
    fun v(composer: s, hash: Int, setter: Any?) {
        if (composer.S || composer.M() != hash) {
            composer.j0(hash)
            composer.composer.apply(hash, setter2(setter))
        }
    }

    /** Runs block on the current node once, when the node is inserted. */
    @JvmStatic
    fun E(composer: s, block: Any?) {
        if (composer.S) {
            val init = setter1(block)
            composer.composer.apply<Unit, Any?>(Unit) { init(this) }
        }
    }

    /**
     * Stores value and, when the node already exists and value changed, sets it with setter. A new
     * node gets no call.
     */
    @JvmStatic
    fun L(composer: s, setter: Any?, value: Any?) {
        val inserting = composer.S
        if (inserting || composer.M() != value) {
            composer.j0(value)
            if (!inserting) {
                composer.composer.apply(value, setter2(setter))
            }
        }
    }

    // ---- state ---------------------------------------------------------------------------------

    /** A mutable state holding value; writes of an equal value are not seen as changes. */
    @JvmStatic
    fun C(value: Any?): a1_2 = StateHolder(mutableStateOf(value))

    /** A mutable Int state. */
    @JvmStatic
    fun z(value: Int): MutableIntState = mutableIntStateOf(value)

    /** A mutable Long state. */
    @JvmStatic
    fun A(value: Long): MutableLongState = mutableLongStateOf(value)

    /** A state computed by calculation from the states it reads, recomputed when they change. */
    @JvmStatic
    fun s(calculation: Any?): State<Any?> = derivedStateOf(function0(calculation))

    /** Like s, with policy deciding when a new result counts as a change. */
    @JvmStatic
    fun r(policy: Any?, calculation: Any?): State<Any?> =
        derivedStateOf(policy as SnapshotMutationPolicy<Any?>, function0(calculation))

    /** A flow of the results of block, emitting again whenever a state it read changes. */
    @JvmStatic
    fun J(block: Any?): Flow<Any?> = snapshotFlow(function0(block))

    /**
     * A remembered state that always holds the latest value, so long-lived effects read the
     * current value instead of the one they started with.
     */
    @JvmStatic
    fun G(value: Any?, composer: s): State<Any?> {
        var state = composer.M()
        if (state === n_2.a) {
            state = mutableStateOf(value)
            composer.j0(state)
        }
        val holder = state as MutableState<Any?>
        holder.value = value
        return holder
    }

    // ---- effects -------------------------------------------------------------------------------

    /** Runs the suspending block while in the composition; restarts it when key changes. */
    @JvmStatic
    fun f(composer: s, block: Any?, key: Any?) {
        val context = composer.composer.applyCoroutineContext
        val changed = composer.f(key)
        val current = composer.M()
        if (changed || current === n_2.a) {
            composer.j0(LaunchedJob(context, suspendBlock(block)))
        }
    }

    /** Like f with two keys. */
    @JvmStatic
    fun g(key1: Any?, key2: Any?, block: Any?, composer: s) {
        val context = composer.composer.applyCoroutineContext
        val changed = composer.f(key1) or composer.f(key2)
        val current = composer.M()
        if (changed || current === n_2.a) {
            composer.j0(LaunchedJob(context, suspendBlock(block)))
        }
    }

    /** Like f with any number of keys. */
    @JvmStatic
    fun h(keys: Array<*>, block: Any?, composer: s) {
        val context = composer.composer.applyCoroutineContext
        var changed = false
        for (key in keys) {
            changed = changed or composer.f(key)
        }
        val current = composer.M()
        if (changed || current === n_2.a) {
            composer.j0(LaunchedJob(context, suspendBlock(block)))
        }
    }

    /**
     * Runs effect when it enters the composition and again after key changes; what effect returns
     * is disposed of before each new run and when it leaves the composition.
     */
    @JvmStatic
    fun c(key: Any?, effect: Any?, composer: s) {
        val changed = composer.f(key)
        val current = composer.M()
        if (changed || current === n_2.a) {
            composer.j0(DisposableJob(effect))
        }
    }

    /** Like c with any number of keys. */
    @JvmStatic
    fun e(keys: Array<*>, effect: Any?, composer: s) {
        var changed = false
        for (key in keys) {
            changed = changed or composer.f(key)
        }
        val current = composer.M()
        if (changed || current === n_2.a) {
            composer.j0(DisposableJob(effect))
        }
    }

    /**
     * A coroutine scope bound to the composition: it runs on the composition's apply context and is
     * cancelled when the remembered value leaves the composition. The caller remembers it.
     */
    @JvmStatic
    fun p(composer: s): CompositionScope {
        val context = composer.composer.applyCoroutineContext
        return CompositionScope(context + Job(context[Job]))
    }

    /** Provides value (a ProvidedValue) to content. */
    @JvmStatic
    fun a(value: Any?, content: Any?, composer: s, changed: Int) {
        composer.a0(-1350970552)
        composer.composer.startProvider(value as ProvidedValue<*>)
        call2(content, composer, (changed shr 3) and 14)
        composer.composer.endProvider()
        composer.r()?.d = { c: s, _: Int -> a(value, content, c, M(changed or 1)) }
    }

    /** Provides every value of values (ProvidedValue instances) to content. */
    @JvmStatic
    fun b(values: Array<*>, content: Any?, composer: s, changed: Int) {
        composer.a0(-1390796515)
        composer.composer.startProviders(values as Array<out ProvidedValue<*>>)
        call2(content, composer, (changed shr 3) and 14)
        composer.composer.endProviders()
        composer.r()?.d = { c: s, _: Int -> b(values, content, c, M(changed or 1)) }
    }

    // ---- misc ----------------------------------------------------------------------------------

    /** The frame clock of context. */
    @JvmStatic
    fun u(context: CoroutineContext): FrameClock =
        FrameClock(
            context[h_2.Z] ?: throw IllegalStateException(
                "A MonotonicFrameClock is not available in this CoroutineContext. Callers should " +
                    "supply an appropriate MonotonicFrameClock using withContext."
            )
        )

    /** A frame clock as the program calls it: a(block) waits for the next frame and runs block. */
    class FrameClock(@JvmField val clock: MonotonicFrameClock) {
        /** Suspends until the next frame and returns block's result for the frame time in nanos. */
        suspend fun a(block: Any?): Any? {
            val onFrame = setter1Result(block)
            return clock.withFrameNanos { frameTimeNanos -> onFrame(frameTimeNanos) }
        }
    }

    /** Fails because the node applier is not of the expected type. */
    @JvmStatic
    fun w(): Nothing = throw IllegalStateException("Invalid applier")

    // ---- function adapters ---------------------------------------------------------------------

    private fun function0(f: Any?): () -> Any? = when (f) {
        is ThunkFunction<*> -> { -> f.invoke() }
        is Function0<*> -> f as () -> Any?
        else -> throw IllegalArgumentException("Not a function of no arguments: $f")
    }

    private fun setter1(f: Any?): (Any?) -> Unit = when (f) {
        is UnaryFunction<*, *> -> { a -> (f as UnaryFunction<Any?, Any?>).invoke(a) }
        is Function1<*, *> -> { a -> (f as (Any?) -> Any?).invoke(a) }
        else -> throw IllegalArgumentException("Not a function of one argument: $f")
    }

    private fun setter1Result(f: Any?): (Any?) -> Any? = when (f) {
        is UnaryFunction<*, *> -> { a -> (f as UnaryFunction<Any?, Any?>).invoke(a) }
        is Function1<*, *> -> f as (Any?) -> Any?
        else -> throw IllegalArgumentException("Not a function of one argument: $f")
    }

    private fun setter2(f: Any?): Any?.(Any?) -> Unit = when (f) {
        is BinaryFunction<*, *, *> -> { v -> (f as BinaryFunction<Any?, Any?, Any?>).invoke(this, v) }
        is Function2<*, *, *> -> { v -> (f as (Any?, Any?) -> Any?).invoke(this, v) }
        else -> throw IllegalArgumentException("Not a function of two arguments: $f")
    }

    private fun call2(f: Any?, a: Any?, b: Any?): Any? = when (f) {
        // A composable lambda of the runtime takes the runtime's Composer, not the program's s.
        is androidx.compose.runtime.internal.ComposableLambda -> f.invoke(if (a is s) a.composer else a as Composer, b as Int)
        is BinaryFunction<*, *, *> -> (f as BinaryFunction<Any?, Any?, Any?>).invoke(a, b)
        is Function2<*, *, *> -> (f as (Any?, Any?) -> Any?).invoke(a, b)
        else -> throw IllegalArgumentException("Not a function of two arguments: $f")
    }

    /** A suspending block: a suspend lambda, or a two-argument function taking a continuation. */
    private fun suspendBlock(f: Any?): suspend CoroutineScope.() -> Unit = when (f) {
        is BinaryFunction<*, *, *> -> {
            { suspendCoroutineUninterceptedOrReturn<Any?> { cont -> (f as BinaryFunction<Any?, Any?, Any?>).invoke(this, cont) } }
        }
        is Function2<*, *, *> -> f as suspend CoroutineScope.() -> Unit
        else -> throw IllegalArgumentException("Not a suspending block: $f")
    }

    /** Runs a suspending block while remembered; cancels it when it leaves the composition. */
    private class LaunchedJob(
        context: CoroutineContext,
        private val block: suspend CoroutineScope.() -> Unit,
    ) : RememberObserver {
        private val scope = CoroutineScope(context)
        private var job: Job? = null

        override fun onRemembered() {
            job?.cancel(CancellationException("Old job was still running!"))
            job = scope.launch(block = block)
        }

        override fun onForgotten() {
            job?.cancel(CancellationException("The effect left the composition"))
            job = null
        }

        override fun onAbandoned() {
            job?.cancel(CancellationException("The effect left the composition"))
            job = null
        }
    }

    /** Runs an effect while remembered and disposes of its result when it leaves. */
    private class DisposableJob(private val effect: Any?) : RememberObserver {
        private var result: Any? = null

        override fun onRemembered() {
            val scope = DisposableEffectScope()
            result = when (effect) {
                is UnaryFunction<*, *> -> (effect as UnaryFunction<Any?, Any?>).invoke(scope)
                is Function1<*, *> -> (effect as (Any?) -> Any?).invoke(scope)
                else -> throw IllegalArgumentException("Not an effect: $effect")
            }
        }

        override fun onForgotten() {
            when (val r = result) {
                is i0_2 -> r.b()
                is DisposableEffectResult -> r.dispose()
                is ThunkFunction<*> -> r.invoke()
                is Function0<*> -> r.invoke()
                is Runnable -> r.run()
                else -> Unit
            }
            result = null
        }

        override fun onAbandoned() {
            // Never remembered, so the effect never ran.
        }
    }

    /** The program's mutable state (a1_2) backed by a runtime snapshot state. */
    private class StateHolder(state: MutableState<Any?>) : a1_2, MutableState<Any?> by state

    /** Coroutine scope of p(): cancelled when its remembered slot leaves the composition. */
    class CompositionScope(override val coroutineContext: CoroutineContext) :
        CoroutineScope, RememberObserver {
        override fun onRemembered() = Unit

        override fun onForgotten() {
            cancel(CancellationException("The coroutine scope left the composition"))
        }

        override fun onAbandoned() {
            cancel(CancellationException("The coroutine scope left the composition"))
        }
    }
}
