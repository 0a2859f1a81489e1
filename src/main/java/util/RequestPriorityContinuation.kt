package util

/**
 * The program's own modifier chain: an ordered sequence of [Element]s. Folding visits the elements
 * from the outermost to the innermost; then() appends other after this chain.
 */
interface RequestPriorityContinuation {
    fun <R> fold(operation: (R, Element) -> R, initial: R): R

    fun all(predicate: (Element) -> Boolean): Boolean

    /**
     * This chain followed by other. Chaining with the empty chain, on either side, changes nothing.
     */
    infix fun then(other: RequestPriorityContinuation): RequestPriorityContinuation =
        if (other === EmptyRequestPriorityContinuation) this else CombinedPredicate(this, other)
}

/** A single link of a chain: folding it visits only itself. */
interface Element : RequestPriorityContinuation {
    override fun <R> fold(operation: (R, Element) -> R, initial: R): R = operation(initial, this)

    override fun all(predicate: (Element) -> Boolean): Boolean = predicate(this)
}

/**
 * An element built in composition: factory takes the chain it extends, the composer and the changed
 * flags, and returns the chain that stands in its place once resolved.
 */
open class Item(val factory: Any?) : Element

/** The empty chain, start of every chain: it holds no elements. */
object EmptyRequestPriorityContinuation : RequestPriorityContinuation {
    override fun <R> fold(operation: (R, Element) -> R, initial: R): R = initial

    override fun all(predicate: (Element) -> Boolean): Boolean = true

    override fun then(other: RequestPriorityContinuation): RequestPriorityContinuation = other

    override fun toString(): String = "Modifier"
}
