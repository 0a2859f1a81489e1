package net.dalnora.app.ui.renewal

import net.dalnora.app.TestServer
import android.os.Looper
import android.webkit.WebView
import app.component.AppComponent
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The renewal screen asks the server for the user's renewal page and opens it. */
@RunWith(RobolectricTestRunner::class)
class RenewActivityTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val server = TestServer()

    @After
    fun stop() = runBlocking {
        server.stop()
        (app.component as AppComponent).sessionStore().clear()
    }

    @Test
    fun opensTheRenewalPageTheServerNames() {
        // The local server names the user's page on itself.
        val page = "${server.url}/renew/7"
        signIn()

        // As the message centre's renew button starts it (RenewalHelper.launch).
        val activity = Robolectric.buildActivity(RenewActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.renewWebView)
        val end = System.currentTimeMillis() + 5000
        while (shadowOf(webView).lastLoadedUrl == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertTrue(server.requests.any { it.startsWith("GET /v2/user/7/renewal-link") })
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
    }
}
