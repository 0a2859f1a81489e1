package queue

/**
 * A node of a singly linked FIFO queue; next is the node queued after it.
 */
open class QueueNode {
    @JvmField
    var next: QueueNode? = null
}
