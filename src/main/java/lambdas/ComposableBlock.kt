@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import functions.Action3

/**
 * A composable lambda of the program: [block] is called with the lambda's own parameters, then the
 * composer and the changed flags. Each call runs in a restartable group keyed by [key]; when
 * [tracked], the scopes that called it are recomposed when [update] sets a different block, as the
 * runtime's composable lambdas do.
 */
@OptIn(InternalComposeApi::class)
class ComposableBlock(
    @JvmField val key: Int,
    @JvmField val tracked: Boolean,
    block: Any?,
) : Function2<Any?, Any?, Any?>,
    Function3<Any?, Any?, Any?, Any?>,
    Function4<Any?, Any?, Any?, Any?, Any?>,
    Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
    Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
    Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
    Action3 {

    /** The function that draws the content. */
    var block: Any? = block
        private set

    private val scopes = ArrayList<RecomposeScope>()

    /** Replaces the block; tracked callers are recomposed when it is a different one. */
    fun update(newBlock: Any?) {
        if (block !== newBlock) {
            val changed = block != null
            block = newBlock
            if (changed && tracked) {
                val toInvalidate = ArrayList(scopes)
                scopes.clear()
                toInvalidate.forEach { it.invalidate() }
            }
        }
    }

    /**
     * Runs the block: args are the block's parameters followed by the composer and the changed
     * flags.
     */
    fun call(vararg args: Any?): Any? {
        require(args.size >= 2) { "A composable lambda needs a composer and changed flags" }
        val composer = composerOf(args[args.size - 2])
        val changed = args[args.size - 1] as Int
        composer.a0(key)
        if (tracked) {
            val scope = composer.composer.recomposeScope
            if (scope != null && scopes.none { it === scope }) {
                // Scopes of compositions that are gone are dropped, as the runtime's lambdas replace them.
                scopes.removeAll { it is RecomposeScopeImpl && !it.valid }
                scopes.add(scope)
            }
        }
        val params: Array<Any?> = arrayOf(*args)
        params[params.size - 2] = composer
        params[params.size - 1] = changed
        val result = invokeBlock(params)
        val restart = composer.r()
        if (restart != null) {
            restart.d = { c: s, _: Int ->
                val again: Array<Any?> = arrayOf(*args)
                again[again.size - 2] = c
                again[again.size - 1] = t_2.M(changed or 1)
                call(*again)
            }
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    private fun invokeBlock(params: Array<out Any?>): Any? = when (val f = block) {
        null -> Unit
        is ComposableBlock -> f.call(*params)
        else -> when (params.size) {
            2 -> (f as Function2<Any?, Any?, Any?>).invoke(params[0], params[1])
            3 -> (f as Function3<Any?, Any?, Any?, Any?>).invoke(params[0], params[1], params[2])
            4 -> (f as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(params[0], params[1], params[2], params[3])
            5 -> (f as Function5<Any?, Any?, Any?, Any?, Any?, Any?>)
                .invoke(params[0], params[1], params[2], params[3], params[4])
            6 -> (f as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>)
                .invoke(params[0], params[1], params[2], params[3], params[4], params[5])
            7 -> (f as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>)
                .invoke(params[0], params[1], params[2], params[3], params[4], params[5], params[6])
            else -> throw IllegalArgumentException("Unsupported composable lambda arity: ${params.size}")
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = call(p1, p2)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = call(p1, p2, p3)

    override fun call(scope: Any?, composer: Any?, changed: Any?): Any? = call(*arrayOf(scope, composer, changed))

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = call(p1, p2, p3, p4)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? = call(p1, p2, p3, p4, p5)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any? =
        call(p1, p2, p3, p4, p5, p6)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?): Any? =
        call(p1, p2, p3, p4, p5, p6, p7)

    private companion object {
        fun composerOf(value: Any?): s = when (value) {
            is s -> value
            is Composer -> s.of(value)
            else -> throw IllegalArgumentException("Not a composer: $value")
        }
    }
}
