package pn

/**
 * How a coroutine starts (DEFAULT, LAZY, ATOMIC, UNDISPATCHED): the program's name for
 * kotlinx.coroutines.CoroutineStart.
 */
typealias z_2 = kotlinx.coroutines.CoroutineStart
