package undo

/**
 * How a deletion was made: backwards from the cursor (Start), forwards from it (End), of a
 * selection (Inner), or not by a single user keystroke (NotByUser).
 */
enum class DeletionDirection {
    NotByUser,
    Start,
    End,
    Inner,
}
