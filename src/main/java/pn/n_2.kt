package pn

/**
 * A deferred value that the program completes itself (a request paired with its answer).
 */
typealias n_2<T> = kotlinx.coroutines.CompletableDeferred<T>
