/*
 * Per-recipient result parsed from the send response, with nullable fields.
 */
package net.dalnora.app.feedback.mandrill

data class MessageSendResponseItem(
    val email: String? = null,
    val status: String? = null
)
