package net.dalnora.app.ui.renewal

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.component.AppComponent
import app.network3.HttpClientHolder
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.dalnora.data.net.response.GetRenewalLinkResponse

/**
 * The renewal screen's request: asks the server for the signed-in user's renewal page
 * (user/{id}/renewal-link, as the account requests do) and hands the answer to the callback on the
 * main thread while the screen is alive.
 */
object DalnoraRequests {

    /** success, the HTTP status of the answer (-1 when none came), the page's address. */
    fun interface RequestCallback {
        fun onResult(success: Boolean, result: Int, url: String?)
    }

    @JvmStatic
    fun register(activity: AppCompatActivity, callback: RequestCallback) {
        val component = com.bumptech.glide.c_2.k(activity, AppComponent::class.java) as AppComponent
        val holder = component.httpClientProviderProvider.get() as HttpClientHolder
        val userId = component.sessionStore().current()?.userId
        activity.lifecycleScope.launch {
            if (userId == null) {
                callback.onResult(false, -1, null)
                return@launch
            }
            val answer = try {
                withContext(Dispatchers.IO) {
                    val response = holder.getClient().get("user/" + userId.value + "/renewal-link")
                    response.status.value to response.body<GetRenewalLinkResponse>().renewalUrl
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (answer != null) {
                callback.onResult(true, answer.first, answer.second)
            } else {
                callback.onResult(false, -1, null)
            }
        }
    }
}
