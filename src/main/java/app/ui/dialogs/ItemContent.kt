package app.ui.dialogs

/**
 * What the out-of-range screen knows of the dalnora: [Loading] until its details are read, then
 * [Idle] with them.
 */
sealed interface ItemContent

/** The dalnora's details are still being read. */
data object Loading : ItemContent
