package util

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize
import app.ui.func.TernaryFunction

/**
 * Modifiers whose elements are built in composition: wrap adds such an element, materialize builds
 * the elements of a chain for the composer at hand.
 */
object ComposedModifier {
    /**
     * The chain with every composed element replaced by the modifier its factory builds here, for
     * a node about to be created or updated.
     */
    @JvmStatic
    fun materialize(composer: s, modifier: Modifier): Modifier2 =
        asModifier2(composer.composer.materialize(modifier))

    /**
     * modifier followed by an element whose modifier factory builds in composition. factory takes
     * the modifier it extends, the composer and the changed flags, and returns the built modifier.
     */
    @JvmStatic
    fun wrap(modifier: Modifier, factory: Any?): Modifier2 =
        asModifier2(modifier.composed { build(factory, this, s.of(currentComposer)) })

    @Suppress("UNCHECKED_CAST")
    private fun build(factory: Any?, receiver: Modifier, composer: s): Modifier = when (factory) {
        is TernaryFunction<*, *, *, *> ->
            (factory as TernaryFunction<Any?, Any?, Any?, Any?>).invoke(receiver, composer, 0) as Modifier
        is Function3<*, *, *, *> -> (factory as (Any?, Any?, Any?) -> Any?).invoke(receiver, composer, 0) as Modifier
        else -> throw IllegalArgumentException("Not a modifier factory: $factory")
    }

    private fun asModifier2(modifier: Modifier): Modifier2 =
        modifier as? Modifier2 ?: Modifier2.Combined(Modifier, modifier)
}
