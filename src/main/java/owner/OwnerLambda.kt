package owner

/**
 * The view-model owner producers of a fragment's lazy view model (ChooseTagFragment): kind 10 is
 * the owner producer and returns the fragment itself; kind 11 is the initializer of the lazy owner
 * and returns what the producer it wraps returns.
 */
class OwnerLambda(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            10 -> target
            11 -> (target as () -> Any?).invoke()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
