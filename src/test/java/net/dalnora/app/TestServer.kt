package net.dalnora.app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.component.AppComponent
import java.util.concurrent.CopyOnWriteArrayList
import localserver.LocalServer
import net.dalnora.model.net.ServerConfig
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import sync.SyncQueueProcessor

/**
 * A server on 127.0.0.1 for a test: the app's server setting (ServerConfig) points at it, under /v2/, and the phone is
 * online. Each request is recorded in [requests] as "METHOD /path body"; each is answered from [store], the local
 * server's store seeded with its data file (user 7, device 11, token "token", as [signIn] stores them), unless the
 * test sets [status] or [body]: then every answer is that status (200 if unset) with that body ("{}" if unset). [data]
 * is the store's data file's text (a test may start from an edited copy).
 */
class TestServer(@Volatile var status: Int? = null, @Volatile var body: String? = null, data: String = java.io.File(LocalServer.DATA_FILE).readText()) {
    val requests: MutableList<String> = CopyOnWriteArrayList()
    val store = LocalServer(data)
    val url: String get() = store.url

    init {
        store.intercept = { method, path, sent ->
            requests += "$method $path $sent"
            val status = this.status
            val body = this.body
            if (status == null && body == null) null else LocalServer.Reply(status ?: 200, body ?: "{}")
        }
        store.start()
        val app = RuntimeEnvironment.getApplication()
        ServerConfig.setServerUrl(app, "$url/v2/")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * A request of another phone, signed in as [email] with [password] (a session of its own, as the server answers the
     * sign-in): [method] on [path] under /v2/, where "{user}" stands for that user's id; the answer's body.
     */
    fun otherPhone(email: String, password: String, method: String, path: String): String {
        fun call(method: String, path: String, token: String?, body: String?): String {
            val connection = java.net.URL("$url/v2/$path").openConnection() as java.net.HttpURLConnection
            connection.requestMethod = method
            token?.let { connection.setRequestProperty("Dalnora-Token", it) }
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).bufferedReader().use { it.readText() }
        }
        val session = call("POST", "auth/email", null, """{"auth": {"email": "$email", "password": "$password"}, "device": {}}""")
        val token = Regex("\"token\":\"([^\"]+)\"").find(session)!!.groupValues[1]
        val user = Regex("\"user_id\":(\\d+)").find(session)!!.groupValues[1]
        return call(method, path.replace("{user}", user), token, null)
    }

    /**
     * Stops answering, then lets the app's sync run out (each request now fails): an answer it got before the stop is
     * stored and reloaded within this test, not in a later test of the same JVM after this one has signed out.
     */
    fun stop() {
        store.stop()
        val component = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponent
        val sync = component.networkSyncProvider.get() as SyncQueueProcessor
        ComposeInput.waitFor { sync.isDone }
    }
}
