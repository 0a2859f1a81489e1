package app.gesture2

import kotlin.coroutines.Continuation

/**
 * The scope a pointer-input handler runs in: it awaits the pointer events that reach its node,
 * one pass at a time.
 */
interface ScanScope {
    /** The node the handler belongs to. */
    val owner: Owner

    /**
     * The extra touch area around the node, as a packed size (width in the high half, height in
     * the low half); pointers within it still count as inside.
     */
    fun timeout(): Long

    /**
     * Waits for the next pointer event at [pass]. Returns the event, or the suspension marker
     * after which [continuation] is resumed with it.
     */
    fun awaitEvent(pass: PointerEventPass, continuation: Continuation<Any?>): Any?

    /** The node a ScanScope belongs to. */
    interface Owner {
        /** The node's size in pixels, packed (width in the high half, height in the low half). */
        val state: Long
    }
}
