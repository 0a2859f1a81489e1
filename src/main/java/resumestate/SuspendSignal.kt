package resumestate

/**
 * The marker a suspending call returns instead of a value when it has suspended; the caller then
 * returns it too, and is resumed later.
 */
object SuspendSignal {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
