package androidx.compose.runtime

import app.ui.func.BinaryFunction

/**
 * Restart scope of a composable function, returned by s.r(). The caller stores in d the function
 * that runs the body again, called with the composer and the changed flags: a (s, Int) -> Unit
 * lambda or a BinaryFunction.
 */
class v1_2(scope: ScopeUpdateScope) {
    @JvmField
    var d: Any? = null

    init {
        scope.updateScope { composer, changed -> restart(s.of(composer), changed) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun restart(composer: s, changed: Int) {
        when (val block = d) {
            null -> Unit
            is BinaryFunction<*, *, *> -> (block as BinaryFunction<Any?, Any?, Any?>).invoke(composer, changed)
            is Function2<*, *, *> -> (block as Function2<Any?, Any?, Any?>).invoke(composer, changed)
            else -> throw IllegalStateException("Unsupported restart block: $block")
        }
    }

    /** Drops the restart block, so the scope no longer runs the body again. */
    fun d() {
        d = null
    }
}
