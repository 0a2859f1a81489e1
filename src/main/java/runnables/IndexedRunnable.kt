package runnables

import app.permissions.ui.SwitchAction

/**
 * One of the program's merged Runnables; [kind] selects what run() does with [first] and [second].
 * Kind 3 (DispatchCallable kind 15, posted on the SyncManager's main-thread handler) finishes an
 * account request: [second] is the app.tasks.TaskDispatcher (27 create account, 28 log in) that
 * SwitchAction kind 20 completes (registers the user, then tells the callback). No file shows
 * another kind's body.
 */
class IndexedRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            3 -> SwitchAction(second, 20).invoke()
            else -> throw IllegalArgumentException("IndexedRunnable kind $kind")
        }
    }
}
