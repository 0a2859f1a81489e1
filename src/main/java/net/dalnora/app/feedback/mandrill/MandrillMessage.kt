/*
 * Builds a feedback email payload and posts it to the Mandrill send endpoint. The constructor
 * wraps the sender, a single recipient, the reply-to address and the HTML body into a Message with
 * an empty attachment list. attachText and attachBitmap Base64-encode their content and append it
 * to that list, so they must be called before send, which serializes this whole object, key
 * included, through Gson. send reports one Boolean to the caller from either the response callback
 * or the failure callback.
 */
package net.dalnora.app.feedback.mandrill

import android.graphics.Bitmap
import android.util.Base64
import net.dalnora.logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream

class MandrillMessage(
    fromEmail: String,
    fromName: String,
    toEmail: String,
    toName: String,
    replyToEmail: String,
    subject: String,
    html: String
)  {
    /**
     * Mandrill user key
     */
    val key = "YOUR_MANDRILL_API_KEY"

    /**
     * Email message to send
     */
    val message = Message(
        fromEmail,fromName,
        subject,
        html,
        mutableListOf(),
        listOf(Recipient(toEmail,toName,"to")),
        Headers(replyToEmail)
    )

    fun attachText(name: String, fileContent: String) {
        val encoded = Base64.encodeToString(fileContent.toByteArray(), Base64.DEFAULT)

        message.attachments.add(Attachment("text/plain", name, encoded))
    }

    fun attachBitmap(name: String, bitmap: Bitmap) {
        val stream = ByteArrayOutputStream()

        // Quality 80 on the 0 to 100 scale trades file size for detail, and the JPEG bytes then go
        // through Base64 just like text attachments.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)

        val encoded = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)

        message.attachments.add(Attachment("image/jpeg", name, encoded))
    }

    fun send(onMessageResponse: (Boolean) -> Unit) {
        Logger.log(TAG, "Sending message")

        mandrillApi.send(this).enqueue(object : Callback<List<MessageSendResponseItem>> {
            override fun onResponse(
                call: Call<List<MessageSendResponseItem>>,
                response: Response<List<MessageSendResponseItem>>
            ) {
                // Only the first recipient's status decides whether the message was accepted
                val validStatuses = arrayOf("sent", "queued")
                // A null body, or a status other than sent or queued such as rejected, yields
                // false even when the HTTP call itself succeeded.
                val success = response.isSuccessful && response.body()?.get(0)?.status in validStatuses
                if (success) {
                    Logger.log(
                        TAG,
                        "Sending message successful"
                    )
                } else {
                    Logger.logError(
                        TAG,
                        "Sending message failed: success: ${response.isSuccessful}, code: ${response.code()}, body: ${response.body()}, error body: ${response.errorBody()}"
                    )
                }
                onMessageResponse(success)
            }

            // Network errors and body conversion errors arrive here and are reported to the caller
            // as false.
            override fun onFailure(call: Call<List<MessageSendResponseItem>>, t: Throwable) {
                Logger.log(TAG, "Sending message failed: ${t.message}", t)
                onMessageResponse(false)
            }
        })
    }
}
