package owner

/**
 * The view-model owner producers of a fragment's lazy view model (ChooseTagFragment: 10, 11;
 * CustomizeDeviceFragment: 2, 3): kinds 10 and 2 are the owner producer and return the fragment
 * itself; kinds 11 and 3 are the initializer of the lazy owner and return what the producer they
 * wrap returns.
 */
class OwnerLambda(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            2, 10 -> target
            3, 11 -> (target as () -> Any?).invoke()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
