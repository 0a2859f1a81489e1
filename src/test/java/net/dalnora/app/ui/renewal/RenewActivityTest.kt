package net.dalnora.app.ui.renewal

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.webkit.WebView
import app.component.AppComponent
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.signIn
import net.dalnora.model.net.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The renewal screen asks the server for the user's renewal page and opens it. */
@RunWith(RobolectricTestRunner::class)
class RenewActivityTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = Collections.synchronizedList(mutableListOf<String>())

    @After
    fun stop() = runBlocking {
        server.stop(0)
        (app.component as AppComponent).sessionStore().clear()
    }

    @Test
    fun opensTheRenewalPageTheServerNames() {
        val page = "http://127.0.0.1:${server.address.port}/renew/7"
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path
            val body = """{"renewal_url": "$page"}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        ServerConfig.setServerUrl(app, "http://127.0.0.1:${server.address.port}/v2/")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        signIn()

        // As the message centre's renew button starts it (RenewalHelper.launch).
        val activity = Robolectric.buildActivity(RenewActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.renewWebView)
        val end = System.currentTimeMillis() + 5000
        while (shadowOf(webView).lastLoadedUrl == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertTrue(requests.contains("/v2/user/7/renewal-link"))
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
    }
}
