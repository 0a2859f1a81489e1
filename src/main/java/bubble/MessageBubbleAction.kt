package bubble

/** What a tap on the main screen's message bubble asks for; the only action opens the message centre. */
enum class MessageBubbleAction {
    MESSAGE_BUBBLE,
}
