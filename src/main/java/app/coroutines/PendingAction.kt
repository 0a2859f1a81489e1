package app.coroutines

/**
 * Work waiting to be resumed; [execute] runs it.
 */
fun interface PendingAction {
    suspend fun execute()
}
