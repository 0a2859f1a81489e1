package concurrent

/**
 * The scope tasks are launched in; its context is inherited by every coroutine started in it.
 */
typealias TaskScope = kotlinx.coroutines.CoroutineScope
