/*
 * JSON body of the email, with snake_case sender keys; attachments stays mutable so
 * MandrillMessage can append files after construction.
 */
package net.dalnora.app.feedback.mandrill

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("from_email")
    val fromEmail: String,
    @SerializedName("from_name")
    val fromName: String,
    val subject: String,
    val html: String,
    val attachments: MutableList<Attachment>,
    val to: List<Recipient>,
    val headers: Headers
)
