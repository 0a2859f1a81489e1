package tasks

import java.util.concurrent.Executor

/**
 * A Runnable posted on an [executor]; [kind] selects what it runs:
 * - 16: runs [callback] (a Runnable, e.g. DirectorCallback) on the executor's thread.
 *   MainApplication posts it on the director's executor at start for a signed-in user.
 */
class IndexedRunnableTask(
    @JvmField val kind: Int,
    @JvmField val executor: Executor,
    @JvmField val callback: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            16 -> (callback as Runnable).run()
            else -> throw AssertionError(kind)
        }
    }
}
