package app.customtabs

import android.content.ComponentName
import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import app.social.LinkOpener
import listeners.Listener

/**
 * Connection to the browser's Custom Tabs service. Once connected it warms the browser up and
 * hands the client to LinkOpener; a lost connection clears it again, so the next screen binds
 * anew. [context] is the application context the service was bound with.
 */
class CustomTabsConnection : CustomTabsServiceConnection() {
    var context: Context? = null
        // The library's setter is package-private (its own bind call sets it); the app binds the service itself.
        set(value) { field = value; CustomTabsServiceConnection::class.java.getDeclaredMethod("setApplicationContext", Context::class.java).apply { isAccessible = true }.invoke(this, value) }

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        val listener = Listener(client)
        listener.warmup()
        LinkOpener.listener = listener
    }

    override fun onServiceDisconnected(name: ComponentName) {
        LinkOpener.listener = null
    }
}
