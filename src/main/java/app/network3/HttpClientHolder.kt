package app.network3

import android.content.Context
import l50.SessionStoreRepository
import app.cache.key.TaggedCallback as CacheKey
import app.network.SessionExpiryHandler
import app.ui.func.ThunkFunction
import app.permissions.ui.SwitchAction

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
}
