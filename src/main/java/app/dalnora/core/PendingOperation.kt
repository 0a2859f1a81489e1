package app.dalnora.core

/**
 * An operation that has not run yet: apply runs it and gives its result, cancel drops it.
 */
interface PendingOperation {
    fun apply(): OperationResult

    fun cancel()
}
