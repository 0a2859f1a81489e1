package app.ralrinex

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the system checks (id 91): the checks are scheduled by [checkScheduler], connectivity is
 * checked by [connectivityCheck], their settings are kept in [checkSettingsStore], and problems are
 * shown through [notificationPresenter]. AppInitializer and the ring event processor receive it.
 */
class SystemCheckManager(
    val context: Context,
    @JvmField val appScope: CoroutineScope,
    @JvmField val notificationPresenter: Any,
    @JvmField val checkScheduler: Any,
    @JvmField val connectivityCheck: Any,
    @JvmField val appSettings: Any,
    @JvmField val checkSettingsStore: Any
)
