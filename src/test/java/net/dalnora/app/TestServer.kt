package net.dalnora.app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import net.dalnora.model.net.ServerConfig
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A server on 127.0.0.1 for a test: the app's server setting (ServerConfig) points at it, under /v2/, and the phone is
 * online. Each request is recorded in [requests] as "METHOD /path body"; each is answered [status] with [body] (JSON).
 */
class TestServer(@Volatile var status: Int = 200, @Volatile var body: String = "{}") {
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            requests += exchange.requestMethod + " " + exchange.requestURI.path + " " +
                exchange.requestBody.readBytes().decodeToString()
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        ServerConfig.setServerUrl(app, "$url/v2/")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    fun stop() = server.stop(0)
}
