package ap

import kotlinx.coroutines.CoroutineScope

/**
 * Joins the user's settings with the per-Dalnora notification presenter on the app scope; built
 * by the component (id 122).
 */
class NotificationCoordinator(
    val appScope: CoroutineScope,
    val userSettings: Any,
    val perDalnoraNotificationPresenter: Any,
)
