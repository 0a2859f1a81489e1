package util

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/**
 * The empty modifier: the start of every modifier chain. It holds no elements, so folding returns
 * the initial value unchanged and chaining another modifier onto it yields that modifier.
 * [instance], [DEFAULT], [Default], [EMPTY] and [HORIZONTAL] are this same modifier under the names
 * its callers use.
 */
object FillSize : Modifier2 {

    @JvmField
    val instance: FillSize = this

    @JvmField
    val DEFAULT: FillSize = this

    @JvmField
    val Default: FillSize = this

    @JvmField
    val EMPTY: FillSize = this

    @JvmField
    val HORIZONTAL: FillSize = this

    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R = initial

    override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R = initial

    override fun any(predicate: (Modifier.Element) -> Boolean): Boolean = false

    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean = true

    override infix fun then(other: Modifier): Modifier = other

    override fun then(other: Modifier2): Modifier2 = other

    override fun toString(): String = "Modifier"

    /**
     * Expands the composed elements of [modifier] in [composer]'s current composition, ready to be
     * set on a layout node.
     */
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
