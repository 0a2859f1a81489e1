package undo

/** Kind of a text edit: text only added, text only removed, or text replaced. */
enum class EditType {
    Insert,
    Delete,
    Replace,
}
