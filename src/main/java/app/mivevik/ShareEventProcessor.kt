package app.mivevik

import app.dalnora.ui3.TaggedSource
import app.notification.ShareNotificationPresenter
import kotlinx.coroutines.CoroutineScope

/**
 * Processes share events for the component: it is built on the app scope, the share event
 * interactor (as a TaggedSource) and the share notification presenter.
 */
class ShareEventProcessor(
    @JvmField val appScope: CoroutineScope,
    @JvmField val interactorSource: TaggedSource,
    @JvmField val shareNotificationPresenter: ShareNotificationPresenter,
)
