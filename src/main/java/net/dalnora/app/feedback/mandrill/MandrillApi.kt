/*
 * Declares the Retrofit endpoint that posts a MandrillMessage as JSON to messages/send.json and
 * parses a list of per-recipient results; createApi builds it with a Gson converter against the
 * shared base URL.
 */
package net.dalnora.app.feedback.mandrill

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

internal interface MandrillApi {

    @POST("messages/send.json")
    fun send(@Body message: MandrillMessage): Call<List<MessageSendResponseItem>>

    companion object {
        fun createApi(): MandrillApi {
            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(MANDRILL_API)
                .build()
                .create(MandrillApi::class.java)
        }
    }

}
