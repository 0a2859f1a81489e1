package undo

/**
 * Undo and redo stacks of text edits; together they hold at most capacity entries.
 */
class UndoHistory(
    val undoStack: MutableList<EditOperation> = ArrayList(),
    val redoStack: MutableList<EditOperation> = ArrayList(),
    val capacity: Int = 100,
)
