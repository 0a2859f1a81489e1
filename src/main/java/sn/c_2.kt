package sn

import kotlinx.coroutines.flow.Flow

/** A flow of the program's values: the coroutine library's own cold flow. */
typealias c_2 = Flow<Any?>
