package app.network3

import android.content.Context
import l50.SessionStoreRepository
import app.cache.key.TaggedCallback as CacheKey
import app.network.SessionExpiryHandler
import app.ui.func.ThunkFunction
import app.permissions.ui.SwitchAction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import android.content.pm.PackageManager
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import net.dalnora.model.net.ServerConfig

/**
 * Builds one HTTP client lazily and shares it between callers.
 */
class HttpClientHolder constructor(
  val context: Context,
  val sessionProvider: SessionStoreRepository,
  cacheKey: CacheKey,
) : SessionExpiryHandler {
  lateinit var onSessionExpired: SwitchAction

  /** The callback DeviceManager sets, kept in [onSessionExpired] for the session-expired interceptor. */
  override var sessionExpiredCallback: ThunkFunction<*>?
    get() = if (this::onSessionExpired.isInitialized) onSessionExpired else null
    set(value) {
      onSessionExpired = value as SwitchAction
    }

  var sessionExpired: Boolean = false

  @Volatile
  private var httpClient: HttpClient? = null

  /**
   * The shared client: built on first use (double-checked on this), then returned to every caller.
   * If building throws, the next call tries again.
   */
  fun getClient(): HttpClient {
    httpClient?.let { return it }
    synchronized(this) {
      httpClient?.let { return it }
      val client = createHttpClient()
      httpClient = client
      return client
    }
  }

  private fun createHttpClient(): HttpClient {
    val client = HttpClient(OkHttp) {
      // Non-2xx answers throw, so callers' failure results carry the response.
      expectSuccess = true
      engine {
        // A 401 answer means the session token is no longer valid: the session-expired callback
        // (DeviceManager's invalid-session handling) runs once per such answer.
        addInterceptor { chain ->
          val response = chain.proceed(chain.request())
          if (response.code == 401) {
            sessionExpired = true
            sessionExpiredCallback?.invoke()
          }
          response
        }
      }
      defaultRequest {
        // The server chosen in the server setting (production until one is chosen), read per request.
        url(ServerConfig.getServerUrl(context))
        contentType(ContentType.Application.Json)
        var versionName = ""
        try {
          val name = context.packageManager.getPackageInfo(context.packageName, 0).versionName
          if (name != null) {
            versionName = name
          }
        } catch (e: PackageManager.NameNotFoundException) {
          // The version is left empty.
        }
        header("User-Agent", "Tracker/$versionName ${System.getProperty("http.agent")}")
      }
      install(ContentNegotiation) {
        json(Json { ignoreUnknownKeys = true })
      }
    }
    // Client state, version and token headers for every request.
    client.plugin(HttpSend).intercept { request ->
      val foreground = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
      request.header("Dalnora-Client-State", if (foreground) "active" else "background")
      if (request.headers["Dalnora-Client-Version"] == null) {
        request.header("Dalnora-Client-Version", (sessionProvider.current()?.clientVersion ?: 0L).toString())
      }
      val session = sessionProvider.current()
      // A token the caller set itself is kept; header() would add a second value, sent as "t,t".
      if (session != null && request.headers["Dalnora-Token"] == null) {
        request.header("Dalnora-Token", session.token)
      }
      execute(request)
    }
    return client
  }
}
