/*
 * Extra email headers; Gson writes replyTo under the literal Reply-To key.
 */
package net.dalnora.app.feedback.mandrill

import com.google.gson.annotations.SerializedName

data class Headers(
    @SerializedName("Reply-To")
    val replyTo: String
)
