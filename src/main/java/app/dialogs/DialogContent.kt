package app.dialogs

/**
 * The texts of one message row (or dialog): its title, its description and the label of its action
 * button (null when the message has no button).
 */
data class DialogContent(
    val title: String,
    val description: String,
    val action: String?,
)
