/*
 * Base64 file payload with its MIME type and name for Mandrill.
 */
package net.dalnora.app.feedback.mandrill

data class Attachment(
    val type: String,
    val name: String,
    val content: String
)
