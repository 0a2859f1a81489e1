package eventflow

/** Starts the developer settings' background tasks. */
object EventFlowFactory {
    /** Runs [task] on a new thread of its own. */
    @JvmStatic
    fun start(task: Runnable) {
        Thread(task).start()
    }
}
