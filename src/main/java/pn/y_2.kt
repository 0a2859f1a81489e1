package pn

/**
 * The scope that the program's coroutines are started in; its context (dispatcher and parent
 * job) is the one every coroutine launched in it inherits.
 */
typealias y_2 = kotlinx.coroutines.CoroutineScope
