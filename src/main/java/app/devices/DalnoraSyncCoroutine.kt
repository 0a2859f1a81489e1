/*
 * Runs a stored suspend block while holding a mutex. The mutex-and-block constructor sets kind 1,
 * and invoke then locks the mutex, runs the block in a child scope and returns Unit; any other
 * kind throws NoWhenBranchMatchedException.
 */
package app.devices

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Several suspend blocks held in one class; [kind] picks the block that [invoke] runs
 * and the captured values sit in [first] to [fourth].
 */
@Suppress("UNCHECKED_CAST")
class DalnoraSyncCoroutine {
    val kind: Int
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    val fourth: Any?

    constructor(value1: Any?, value2: Any?, value3: Any?, value4: Any?, kind: Int) {
        this.kind = kind
        first = value1
        second = value2
        third = value3
        fourth = value4
    }

    /**
     * first stays null here, and the three values fill second to fourth.
     */
    constructor(value1: Any?, value2: Any?, value3: Any?, kind: Int) {
        this.kind = kind
        second = value1
        third = value2
        fourth = value3
    }

    constructor(mutex: Mutex, block: suspend CoroutineScope.() -> Unit) {
        kind = 1
        third = mutex
        fourth = block
    }

    suspend operator fun invoke(scope: CoroutineScope): Any? = when (kind) {
        1 -> {
            val mutex = third as Mutex
            val block = fourth as suspend CoroutineScope.() -> Unit
            mutex.withLock {
                // coroutineScope waits for every child the block launches, so the lock is released
                // only after they finish.
                coroutineScope { block() }
            }
            Unit
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
