package draganddrop

/** The key by which drop target nodes find each other when the layout tree is walked. */
object DragTraverseKey
