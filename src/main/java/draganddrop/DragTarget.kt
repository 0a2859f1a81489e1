package draganddrop

/**
 * Takes part in drag and drop sessions: told when a session starts and ends, and when the drag
 * enters, moves within, leaves or drops onto it.
 */
interface DragTarget {
    fun onStarted(event: DragEventData)

    fun onEntered(event: DragEventData)

    fun onMoved(event: DragEventData)

    fun onExited(event: DragEventData)

    /** True when the drop was accepted. */
    fun onDrop(event: DragEventData): Boolean

    fun onEnded(event: DragEventData)
}
