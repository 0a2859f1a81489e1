package pn

/**
 * A handle on a started coroutine: it can be cancelled, and it completes once the coroutine and
 * all its children have finished.
 */
typealias u1_2 = kotlinx.coroutines.Job
