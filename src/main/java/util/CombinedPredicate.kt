/*
 * Chains two RequestPriorityContinuation values so that folding, all-checks, equality and printing
 * treat them as one ordered sequence.
 */
package util

class CombinedPredicate(val first: RequestPriorityContinuation, val second: RequestPriorityContinuation) : RequestPriorityContinuation {
    /**
     * first is folded, and its result becomes the initial value for second, so elements come out
     * in order.
     */
    override fun <R> fold(operation: (R, Element) -> R, initial: R): R = second.fold(operation, first.fold(operation, initial))
    override fun all(predicate: (Element) -> Boolean): Boolean = first.all(predicate) && second.all(predicate)
    override fun equals(other: Any?): Boolean = other is CombinedPredicate && first == other.first && second == other.second
    override fun hashCode(): Int = first.hashCode() + second.hashCode() * 31
    override fun toString(): String = "[${fold(JoinLambda, "")}]"
}
