package app.dalnora.core

/**
 * The result an operation gives when applied.
 */
interface OperationResult
