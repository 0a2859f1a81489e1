package app.coroutine5

/**
 * Kotlin-side access to the marker a suspending call returns when it suspends. Java code uses
 * kotlin.coroutines.intrinsics.CoroutineSingletons directly; both name the same object.
 */
object CoroutineSingletons {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
