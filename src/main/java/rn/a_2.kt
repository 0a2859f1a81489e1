package rn

/** What a channel does when its buffer is full: suspend the sender, or drop the oldest or latest value. */
typealias a_2 = kotlinx.coroutines.channels.BufferOverflow
