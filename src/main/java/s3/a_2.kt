package s3

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize

/** Modifier helpers for layouts emitted by hand. */
object a_2 {
    /**
     * Resolves the composed parts of [modifier] in the current composition, so the result can be
     * set on a layout node. Must run inside composition, at the node being emitted.
     */
    @JvmStatic
    fun c(composer: s, modifier: Modifier): Modifier = composer.composer.materialize(modifier)

    /**
     * Modifier.composed: [factory] (modifier, composer, changed flags) builds the modifier in the
     * composition of each node it is set on. Its receiver is the empty modifier, which the program
     * names util.FillSize.
     */
    @JvmStatic
    fun a(modifier: Modifier, factory: Function3<Modifier, s, Int, Any?>): Modifier =
        modifier.composed { factory.invoke(if (this === Modifier) util.FillSize else this, s.of(currentComposer), 0) as Modifier }
}
