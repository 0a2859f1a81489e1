package app.mivevik

import app.core.CacheBinding
import app.ralrinex.RalriNexController as SystemCheckManager
import app.support.TaggedPair
import kotlinx.coroutines.CoroutineScope
import layout.DispatchHandler

/**
 * Processes ring events for the component: it is built on the app scope, the event stream bound
 * to the remote ring device handler, the app settings, the permission store bound to the face
 * ringtone cache, the composite holder and the system check manager.
 */
class RingEventProcessor(
    @JvmField val appScope: CoroutineScope,
    @JvmField val handlerBinding: TaggedPair,
    @JvmField val appSettings: Any,
    @JvmField val cacheBinding: CacheBinding,
    @JvmField val compositeHolder: DispatchHandler,
    @JvmField val systemCheckManager: SystemCheckManager,
)
