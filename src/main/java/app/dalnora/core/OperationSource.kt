package app.dalnora.core

/**
 * Gives the operation result for a key.
 */
interface OperationSource {
    fun resultFor(key: Any?): OperationResult
}
