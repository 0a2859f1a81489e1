package app.layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import util.Modifier2

/**
 * A size modifier (a fill or fixed size) as a link of the program's [Modifier2] chain; folding it
 * visits the elements of the wrapped [modifier]. [fillWidth] makes the content fill the available
 * width, as the form fields do.
 */
class LayoutSize(private val modifier: Modifier) : Modifier2 {

    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R = modifier.foldIn(initial, operation)

    override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R = modifier.foldOut(initial, operation)

    override fun any(predicate: (Modifier.Element) -> Boolean): Boolean = modifier.any(predicate)

    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean = modifier.all(predicate)

    override fun equals(other: Any?): Boolean = other is LayoutSize && other.modifier == modifier

    override fun hashCode(): Int = modifier.hashCode()

    override fun toString(): String = modifier.toString()

    companion object {
        /** Fills the available width. */
        @JvmField
        val fillWidth: LayoutSize = LayoutSize(Modifier.fillMaxWidth())
    }
}
