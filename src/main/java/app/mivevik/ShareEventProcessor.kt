package app.mivevik

import app.dalnora.ui3.DalnoraCallbackAdapter
import app.notification.ShareNotificationPresenter
import kotlinx.coroutines.CoroutineScope

/**
 * Processes share events for the component: it is built on the app scope, the share event
 * interactor (in a DalnoraCallbackAdapter) and the share notification presenter.
 */
class ShareEventProcessor(
    @JvmField val appScope: CoroutineScope,
    @JvmField val interactorSource: DalnoraCallbackAdapter,
    @JvmField val shareNotificationPresenter: ShareNotificationPresenter,
)
