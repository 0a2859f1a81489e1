package app.mivevik

import app.dalnora.ui3.DalnoraCallbackAdapter
import app.notification.BatteryMessageNotifier
import kotlinx.coroutines.CoroutineScope

/**
 * Processes remote ring requests for the component: it is built on the app scope, the remote ring
 * Dalnora handler (in a DalnoraCallbackAdapter) and the per-Dalnora notification presenter.
 */
class RemoteRingProcessor(
    @JvmField val appScope: CoroutineScope,
    @JvmField val handlerSource: DalnoraCallbackAdapter,
    @JvmField val perDalnoraNotificationPresenter: BatteryMessageNotifier,
)
