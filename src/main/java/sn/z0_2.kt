package sn

import kotlinx.coroutines.flow.StateFlow

/**
 * A read-only view of a state flow ([a]): readers see its value and collect it, but only the
 * owner of [a] can set it.
 */
class z0_2(val a: StateFlow<Any?>) : StateFlow<Any?> by a
