package intrinsics

/**
 * The marker a suspending call returns instead of a value when it has suspended.
 */
object SuspendMarker {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
