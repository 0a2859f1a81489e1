package rn

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/**
 * A channel with a buffer of capacity elements whose senders suspend while it is full (0 is a
 * rendezvous channel, Int.MAX_VALUE unlimited): kotlinx's buffered channel.
 */
open class i_2 internal constructor(channel: Channel<Any?>) : Channel<Any?> by channel {
    constructor(capacity: Int, onUndeliveredElement: ((Any?) -> Unit)?) :
        this(Channel(capacity, BufferOverflow.SUSPEND, onUndeliveredElement))
}

/** A channel of capacity elements that drops the oldest or the latest element when full. */
class r_2(capacity: Int, onBufferOverflow: BufferOverflow, onUndeliveredElement: ((Any?) -> Unit)?) :
    i_2(Channel(capacity, onBufferOverflow, onUndeliveredElement))

/** Channel sizes: b is the default buffer size (system property kotlinx.coroutines.channels.defaultBuffer, 64). */
object l {
    @JvmField
    val b: Int = Integer.getInteger("kotlinx.coroutines.channels.defaultBuffer", 64).coerceIn(1, Int.MAX_VALUE - 1)
}
