package undo

import androidx.compose.ui.text.TextRange

/**
 * One undoable text edit: at index, preText was replaced by postText, with the selection before
 * and after it. Edits typed close together may merge (canMerge) into one undo step.
 */
class EditOperation(
    val index: Int,
    val preText: String,
    val postText: String,
    val preSelection: TextRange,
    val postSelection: TextRange,
    val timeInMillis: Long = System.currentTimeMillis(),
    val canMerge: Boolean = true,
) {
    val type: EditType
        get() = when {
            preText.isEmpty() && postText.isNotEmpty() -> EditType.Insert
            preText.isNotEmpty() && postText.isEmpty() -> EditType.Delete
            else -> EditType.Replace
        }

    fun deletionDirection(): DeletionDirection {
        if (type != EditType.Delete || !postSelection.collapsed) {
            return DeletionDirection.NotByUser
        }
        if (preSelection.collapsed) {
            // A collapsed cursor that moved back deleted backwards (backspace); one that stayed
            // deleted forwards.
            return if (preSelection.start > postSelection.start) DeletionDirection.Start else DeletionDirection.End
        }
        if (preSelection.start == postSelection.start && preSelection.start == index) {
            return DeletionDirection.Inner
        }
        return DeletionDirection.NotByUser
    }
}
